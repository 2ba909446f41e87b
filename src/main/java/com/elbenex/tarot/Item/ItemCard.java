package com.elbenex.tarot.Item;

/**
 * A card picture shown by ItemCardAdapter.
 */
public class ItemCard {
    private int image;

    public ItemCard(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
