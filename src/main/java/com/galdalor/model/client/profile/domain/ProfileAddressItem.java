/*
 * Holds one profile address and passes it between Android components as a Parcelable. It also
 * offers a helper that joins the address parts into multi-line display text. The Parcel
 * constructor and writeToParcel share one layout, nine strings followed by one byte for the
 * primary flag, so they must change together. postalCode, townName, streetName and buildingNumber
 * are final and have no setters, so only the Parcel constructor ever sets them.
 */
package com.galdalor.model.client.profile.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galdalor.model.client.internalpayment.country.CountryRepository;

public final class ProfileAddressItem implements Parcelable {

    public static final Parcelable.Creator<ProfileAddressItem> CREATOR = new Parcelable.Creator<ProfileAddressItem>() {
        public ProfileAddressItem createFromParcel(Parcel source) {
            return new ProfileAddressItem(source);
        }

        public ProfileAddressItem[] newArray(int size) {
            return new ProfileAddressItem[size];
        }
    };

    private String key;
    private String type;
    private String number;
    private String country;
    private final String postalCode;
    private final String townName;
    private final String streetName;
    private final String buildingNumber;
    private String address;
    private boolean primary;

    /**
     * Reads in the same order as writeToParcel. The last value is a byte, and any non-zero value
     * becomes primary = true.
     */
    public ProfileAddressItem(Parcel in) {
        this.key = in.readString();
        this.type = in.readString();
        this.number = in.readString();
        this.country = in.readString();
        this.postalCode = in.readString();
        this.townName = in.readString();
        this.streetName = in.readString();
        this.buildingNumber = in.readString();
        this.address = in.readString();
        this.primary = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Builds the text by appending each non-empty part with its own separator: the street, then a
     * space and the building number, then a comma, a newline and the postal code, then a space and
     * the town, then a newline and whatever a new CountryRepository returns for the country code.
     * For example, street "Main", building "5", postal code "1000", town "City" and no country
     * give "Main 5,\n1000 City". TextUtils.isEmpty treats null as empty, so if every part is
     * missing the result is "".
     */
    public String getFullAddress() {
        CountryRepository countryRepository = new CountryRepository();
        String address = "";
        if (!TextUtils.isEmpty(streetName)) {
            address = streetName;
        }
        if (!TextUtils.isEmpty(buildingNumber)) {
            address +=  " " + buildingNumber;
        }
        if (!TextUtils.isEmpty(postalCode)) {
            address +=  ",\n" + postalCode;
        }
        if (!TextUtils.isEmpty(townName)) {
            address +=  " " + townName;
        }
        if (!TextUtils.isEmpty(country)) {
            address += "\n" + countryRepository.getCountryByCountryCode(country);
        }

        return address;
    }

    public String getKey() {
        return key;
    }

    public String getNumber() {
        return number;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getTownName() {
        return townName;
    }

    public String getType() {
        return type;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.type);
        dest.writeString(this.number);
        dest.writeString(this.country);
        dest.writeString(this.postalCode);
        dest.writeString(this.townName);
        dest.writeString(this.streetName);
        dest.writeString(this.buildingNumber);
        dest.writeString(this.address);
        // Stores the flag as byte 1 or 0 to match the non-zero check in the Parcel constructor.
        dest.writeByte(this.primary ? (byte) 1 : (byte) 0);
    }
}
