/*
 * Holds a provider id and name as two strings, passed between components as a Parcelable.
 */
package com.galdalor.model.client.consentclient.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The third party provider a PSD2 consent or payment request comes from: {id, name}.
 */
public class Tpp implements Parcelable {

    private String id;
    private String name;

    public Tpp() {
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

    /**
     * Reads id and then name, the order writeToParcel uses; a swap on one side would exchange the
     * two values without an error.
     */
    protected Tpp(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a Tpp from a parcel; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<Tpp> CREATOR = new Parcelable.Creator<Tpp>() {
        @Override
        public Tpp createFromParcel(Parcel in) {
            return new Tpp(in);
        }

        @Override
        public Tpp[] newArray(int size) {
            return new Tpp[size];
        }
    };

}
