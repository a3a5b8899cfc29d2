/*
 * Holds the list of Setting objects from a settings-list response, bound to the JSON key
 * "settings", and makes that list parcelable. writeToParcel writes the list with writeList, and
 * the Parcel constructor reads it back into a new ArrayList, so both sides must keep the same
 * format.
 */
package com.galdalor.model.client.userProfileSettings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Data Model representing the Get Settings Response.
 * <p>
 * Holds the list of settings.
 */
public final class UserProfileSettings implements Parcelable {
    public static final Parcelable.Creator<UserProfileSettings> CREATOR = new Parcelable.Creator<UserProfileSettings>() {
        @Override
        public UserProfileSettings createFromParcel(final Parcel in) {
            return new UserProfileSettings(in);
        }

        @Override
        public UserProfileSettings[] newArray(final int size) {
            return new UserProfileSettings[size];
        }
    };
    @SerializedName("settings")
    @Expose
    private List<Setting> settings = null;

    public UserProfileSettings(final Parcel in) {
        // readList fills an existing list rather than creating one, so an empty ArrayList is made
        // first; a list written as null therefore comes back empty, not null.
        this.settings = new ArrayList<>();
        in.readList(this.settings, Setting.class.getClassLoader());
    }

    public UserProfileSettings() {
    }

    public UserProfileSettings(final List<Setting> settings) {
        this.settings = settings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Setting> getSettings() {
        return settings;
    }

    public void setSettings(final List<Setting> settings) {
        this.settings = settings;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeList(settings);
    }
}
