/*
 * Holds one card's text readings for career, general, health, love and spirituality, plus a tag
 * list and a tag string, built either from a key-value map or from a Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, so a new field means changing both.
 * numberOfElements is not parceled and comes back as 3 after a round trip.
 */
package com.elbenex.tarot;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class TarotCard implements Parcelable {
    /**
     * Required by Parcelable so the platform can rebuild single cards and arrays of cards from a
     * Parcel.
     */
    public static final Parcelable.Creator<TarotCard> CREATOR = new Parcelable.Creator<TarotCard>() {
        public TarotCard createFromParcel(Parcel source) {
            return new TarotCard(source);
        }

        public TarotCard[] newArray(int size) {
            return new TarotCard[size];
        }
    };
    public String career;
    public String general;
    public String health;
    public String love;
    int numberOfElements = 3;
    public String newTags;
    public String spirituality;
    public ArrayList<String> tags;

    public String getNewTags() {
        return this.newTags;
    }

    public void setNewTags(String newTags) {
        this.newTags = newTags;
    }

    public TarotCard() {
    }

    protected TarotCard(Parcel in) {
        this.career = in.readString();
        this.general = in.readString();
        this.health = in.readString();
        this.love = in.readString();
        this.spirituality = in.readString();
        this.tags = in.readArrayList(ArrayList.class.getClassLoader());
        this.newTags = in.readString();
    }

    public TarotCard(Map<String, Object> map) {
        // A missing key or a null value gives an empty string; any other value is stored through
        // toString, so a number 5 becomes "5".
        this.career = map.get("career") != null ? Objects.requireNonNull(map.get("career")).toString() : "";
        this.love = map.get("love") != null ? Objects.requireNonNull(map.get("love")).toString() : "";
        this.general = map.get("general") != null ? Objects.requireNonNull(map.get("general")).toString() : "";
        this.health = map.get("health") != null ? Objects.requireNonNull(map.get("health")).toString() : "";
        this.spirituality = map.get("spirituality") != null ? Objects.requireNonNull(map.get("spirituality")).toString() : "";
        // Unlike the strings, tags is cast directly: an absent key gives null, and a value that is
        // not an ArrayList throws ClassCastException.
        this.tags = (ArrayList) map.get("tags");
        this.newTags = map.get("newTags") != null ? Objects.requireNonNull(map.get("newTags")).toString() : "";
    }

    public String getCareer() {
        return this.career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getLove() {
        return this.love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getGeneral() {
        return this.general;
    }

    public void setGeneral(String general) {
        this.general = general;
    }

    public String getHealth() {
        return this.health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getSpirituality() {
        return this.spirituality;
    }

    public void setSpirituality(String spirituality) {
        this.spirituality = spirituality;
    }

    public ArrayList<String> getTags() {
        return this.tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.career);
        dest.writeString(this.general);
        dest.writeString(this.health);
        dest.writeString(this.love);
        dest.writeString(this.spirituality);
        // writeList accepts a null list, which readArrayList reads back as null.
        dest.writeList(this.tags);
        dest.writeString(this.newTags);
    }
}
