package com.elbenex.tarot.Item;

/**
 * A spread of a group: its picture, name, details, its id in the group and whether it is for VIP
 * members only.
 */
public class ItemReadList {
    private int image;
    private String name;
    private String details;
    private int id;
    private Boolean vip;

    public ItemReadList(int image, String name, String details, int id, Boolean vip) {
        this.image = image;
        this.name = name;
        this.details = details;
        this.id = id;
        this.vip = vip;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    public int getId() {
        return id;
    }

    public Boolean getVip() {
        return vip;
    }
}
