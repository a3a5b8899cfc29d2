/*
 * Holds one country entry as four strings and passes it through a Parcel. The Parcel constructor
 * reads code, name, description and text in the same order writeToParcel writes them, so the two
 * must change together. Every field stays null until a setter or deserializer fills it.
 */
package com.galdalor.model.client.internalpayment.country.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country of the registers list: {code, name, description, text}.
 */
public class Country implements Parcelable {

    private String code;
    private String name;
    private String description;
    private String text;

    public Country() {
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Reads the four strings in write order; a null written by writeToParcel comes back as null.
     */
    protected Country(Parcel in) {
        code = in.readString();
        name = in.readString();
        description = in.readString();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the contract with the Parcel constructor: code, name, description, text.
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild a Country from a Parcel; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

}
