/*
 * Wraps one Setting as the body of a single-setting response: Gson fills it from the JSON key
 * "setting", and it can be parcelled between Android components. Its parcel form is a single value
 * written with writeValue and read back with readValue, so the Parcel constructor and
 * writeToParcel must stay in step.
 */
package com.galdalor.model.client.userProfileSettings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data Model representing the Get Single Setting Response.
 * <p>
 * Holds a single setting.
 */
public final class UserProfileSetting implements Parcelable {
    public static final Parcelable.Creator<UserProfileSetting> CREATOR = new Parcelable.Creator<UserProfileSetting>() {
        @Override
        public UserProfileSetting createFromParcel(final Parcel in) {
            return new UserProfileSetting(in);
        }

        @Override
        public UserProfileSetting[] newArray(final int size) {
            return new UserProfileSetting[size];
        }
    };
    @SerializedName("setting")
    @Expose
    private Setting setting;

    public UserProfileSetting(final Parcel in) {
        // readValue returns Object, hence the cast; the Setting class loader lets the stored
        // Setting be rebuilt, and a null setting comes back as null.
        this.setting = (Setting) in.readValue(Setting.class.getClassLoader());
    }

    /**
     * Leaves setting null until Gson or setSetting fills it.
     */
    public UserProfileSetting() {
    }

    public UserProfileSetting(final Setting setting) {
        this.setting = setting;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Setting getSetting() {
        return setting;
    }

    public void setSetting(final Setting setting) {
        this.setting = setting;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(setting);
    }
}
