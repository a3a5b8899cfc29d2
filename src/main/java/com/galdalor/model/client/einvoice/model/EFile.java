/*
 * Holds the id, name and content type of one e-invoice file as strings and passes them between
 * components as a Parcelable.
 */
package com.galdalor.model.client.einvoice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An attached e-invoice file (e.g. the eSlog XML): its id, name and content type.
 */
public class EFile implements Parcelable {

    private String id;
    private String name;
    private String contentType;

    /**
     * Leaves id, name and contentType null until they are set.
     */
    public EFile() {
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

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Reads id, name and contentType in the order writeToParcel writes them. A mismatch between
     * the two would put, say, the name into the id without any error.
     */
    protected EFile(Parcel in) {
        id = in.readString();
        name = in.readString();
        contentType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(contentType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds an EFile from a parcel; newArray returns null slots.
     */
    public static final Parcelable.Creator<EFile> CREATOR = new Parcelable.Creator<EFile>() {
        @Override
        public EFile createFromParcel(Parcel in) {
            return new EFile(in);
        }

        @Override
        public EFile[] newArray(int size) {
            return new EFile[size];
        }
    };

}
