/*
 * Holds a tag's id, name and usage count, and moves all three through an Android Parcel so a tag
 * can travel in intents or saved state.
 */
package com.galdalor.model.client.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A transaction tag: its name (and the number of transactions carrying it, as the tags endpoint counts them).
 */
public class Tag implements Parcelable {

    private String id;
    private String name;
    private int count;

    public Tag() {
    }

    /**
     * Leaves id null and count 0 until the setters fill them.
     */
    public Tag(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Reads id, name, then count, the order writeToParcel writes them; changing the order on one
     * side only scrambles the fields.
     */
    protected Tag(Parcel in) {
        id = in.readString();
        name = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild tags and tag arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

}
