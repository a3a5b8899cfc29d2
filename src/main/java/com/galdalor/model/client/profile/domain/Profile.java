/*
 * Holds the user's profile: three lists of ProfileAddressItem, an additions object and a full
 * name, passed through a Parcel in one fixed order. The list getters never return null. When a
 * field is null they hand back a new empty list that is not stored, so items added to that list
 * are lost. The Parcel constructor reads the three lists, then additions, then fullName, mirroring
 * writeToParcel.
 */
package com.galdalor.model.client.profile.domain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's profile (GET users/me/profile): e-mail, phone and postal addresses, and
 * the bank's additions (names, tax data, ...). Field names are the JSON keys (Gson).
 */
public final class Profile implements Parcelable {

    /**
     * Rebuilds a Profile through the public Parcel constructor when Android unparcels it.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    /**
     * Start empty so a new Profile has usable lists; the setters still accept null, which the
     * getters cover.
     */
    private List<ProfileAddressItem> electronicAddresses = new ArrayList<>();
    private List<ProfileAddressItem> phoneAddress = new ArrayList<>();
    private List<ProfileAddressItem> postalAddresses = new ArrayList<>();
    private ProfileAdditions additions;
    private String fullName;

    public Profile() {
    }

    public Profile(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given a null list, so these
        // fields can be null after unparcelling.
        electronicAddresses = in.createTypedArrayList(ProfileAddressItem.CREATOR);
        phoneAddress = in.createTypedArrayList(ProfileAddressItem.CREATOR);
        postalAddresses = in.createTypedArrayList(ProfileAddressItem.CREATOR);
        // ProfileAdditions' own class loader lets readParcelable find its CREATOR; a null written
        // by writeParcelable reads back as null.
        additions = in.readParcelable(ProfileAdditions.class.getClassLoader());
        fullName = in.readString();
    }

    @NonNull
    public List<ProfileAddressItem> getElectronicAddresses() {
        // For example, after setElectronicAddresses(null), getElectronicAddresses().add(item) adds
        // to a throwaway list and the field stays null.
        return electronicAddresses == null ? new ArrayList<>() : electronicAddresses;
    }

    public void setElectronicAddresses(List<ProfileAddressItem> electronicAddresses) {
        this.electronicAddresses = electronicAddresses;
    }

    @NonNull
    public List<ProfileAddressItem> getPhoneAddress() {
        return phoneAddress == null ? new ArrayList<>() : phoneAddress;
    }

    public void setPhoneAddress(List<ProfileAddressItem> phoneAddress) {
        this.phoneAddress = phoneAddress;
    }

    @NonNull
    public List<ProfileAddressItem> getPostalAddresses() {
        return postalAddresses == null ? new ArrayList<>() : postalAddresses;
    }

    public void setPostalAddresses(List<ProfileAddressItem> postalAddresses) {
        this.postalAddresses = postalAddresses;
    }

    public ProfileAdditions getAdditions() {
        return additions;
    }

    public void setAdditions(ProfileAdditions additions) {
        this.additions = additions;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists are written in the order electronic, phone, postal, which the Parcel constructor
        // must follow.
        dest.writeTypedList(electronicAddresses);
        dest.writeTypedList(phoneAddress);
        dest.writeTypedList(postalAddresses);
        // writeParcelable records the concrete class before the content and writes a marker for
        // null, matching readParcelable in the constructor.
        dest.writeParcelable(additions, flags);
        dest.writeString(fullName);
    }
}
