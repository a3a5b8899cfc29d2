/*
 * Holds one key/value string pair that Gson maps from the JSON fields "key" and "value", and that
 * travels through a Parcel as two strings. @Expose only takes effect when Gson is built to exclude
 * fields without it.
 */
package com.galdalor.model.client.userProfileSettings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user profile setting (profile-setting endpoints): its key, e.g. "lang", and its value.
 */
public final class Setting implements Parcelable {

    /**
     * Android finds this field by the name CREATOR when it rebuilds settings from a Parcel.
     */
    public static final Parcelable.Creator<Setting> CREATOR = new Parcelable.Creator<Setting>() {
        @Override
        public Setting createFromParcel(final Parcel in) {
            return new Setting(in);
        }

        @Override
        public Setting[] newArray(final int size) {
            return new Setting[size];
        }
    };

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("value")
    @Expose
    private String value;

    public Setting() {
    }

    public Setting(final String key, final String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Reads key, then value, the order writeToParcel writes them; if the two orders differ, key
     * and value swap.
     */
    public Setting(final Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public String getKey() {
        return key;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
