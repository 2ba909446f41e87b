package com.elbenex.tarot.Item;

/**
 * A spread group of the Read tab: its picture, its name and its group id (0..5).
 */
public class ItemRead {
    private int image;
    private String name;
    private int id;

    public ItemRead(int image, String name, int id) {
        this.image = image;
        this.name = name;
        this.id = id;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
