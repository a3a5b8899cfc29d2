/*
 * Holds a set of optional profile strings and passes them between Android components as a
 * Parcelable. Setters fill the fields. writeToParcel writes all eleven strings in a fixed order,
 * and the Parcel constructor reads them back in that same order, so the two methods must stay in
 * step. Only four of the fields have getters.
 */
package com.galdalor.model.client.profile.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProfileAdditions implements Parcelable {

    /**
     * The Android framework uses this to rebuild instances from a Parcel. createFromParcel hands
     * off to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<ProfileAdditions> CREATOR = new Parcelable.Creator<ProfileAdditions>() {
        public ProfileAdditions createFromParcel(Parcel source) {
            return new ProfileAdditions(source);
        }

        public ProfileAdditions[] newArray(int size) {
            return new ProfileAdditions[size];
        }
    };

    private String firstName;
    private String mobilePhone;
    private String surname;
    private String birthDate;
    private String fullName;
    private String taxFlag;
    private String taxNumber;
    private String emso;
    private String type;
    private String shortName;
    private String premiumPlus;

    /**
     * Every field stays null until a setter is called. Null strings survive a round trip because
     * Parcel.writeString and readString both accept null.
     */
    public ProfileAdditions() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in only one of the two methods shifts every later value into the wrong
     * field.
     */
    public ProfileAdditions(Parcel in) {
        this.firstName = in.readString();
        this.mobilePhone = in.readString();
        this.surname = in.readString();
        this.birthDate = in.readString();
        this.fullName = in.readString();
        this.taxFlag = in.readString();
        this.taxNumber = in.readString();
        this.emso = in.readString();
        this.type = in.readString();
        this.shortName = in.readString();
        this.premiumPlus = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors, which fits here because only
        // strings are written.
        return 0;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPremiumPlus() {
        return premiumPlus;
    }

    public String getType() {
        return type;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setEmso(String emso) {
        this.emso = emso;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPremiumPlus(String premiumPlus) {
        this.premiumPlus = premiumPlus;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTaxFlag(String taxFlag) {
        this.taxFlag = taxFlag;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the strings in the order the Parcel constructor expects to read them. The flags
        // argument is not used.
        dest.writeString(this.firstName);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.surname);
        dest.writeString(this.birthDate);
        dest.writeString(this.fullName);
        dest.writeString(this.taxFlag);
        dest.writeString(this.taxNumber);
        dest.writeString(this.emso);
        dest.writeString(this.type);
        dest.writeString(this.shortName);
        dest.writeString(this.premiumPlus);
    }
}
