/*
 * Holds one payment purpose entry as three strings and passes it through a Parcel. The Parcel
 * constructor reads code, name and description in the order writeToParcel writes them, so a field
 * added to one must be added at the same place in the other.
 */
package com.galdalor.model.client.internalpayment.purposecode.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment purpose code of the registers list: {code, name, description}.
 */
public class PurposeCode implements Parcelable {

    private String code;
    private String name;
    private String description;

    public PurposeCode() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reads the three strings in write order; null values round-trip as null.
     */
    protected PurposeCode(Parcel in) {
        code = in.readString();
        name = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order code, name, description must match the Parcel constructor.
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's entry point for rebuilding a PurposeCode; newArray yields an array of nulls.
     */
    public static final Parcelable.Creator<PurposeCode> CREATOR = new Parcelable.Creator<PurposeCode>() {
        @Override
        public PurposeCode createFromParcel(Parcel in) {
            return new PurposeCode(in);
        }

        @Override
        public PurposeCode[] newArray(int size) {
            return new PurposeCode[size];
        }
    };

}
