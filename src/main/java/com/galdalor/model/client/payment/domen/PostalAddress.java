/*
 * Models a postal address made of two free-text lines and a country code. Gson maps it from JSON
 * under the annotated keys, and it is written to a parcel in field order. getFullAddress joins the
 * non-empty parts with a comma and a newline, and shows the country as the name that
 * CountryRepository returns for the stored code.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galdalor.model.client.internalpayment.country.CountryRepository;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PostalAddress implements Parcelable {
    public static final Creator<PostalAddress> CREATOR = new Creator<PostalAddress>() {
        @Override
        public PostalAddress createFromParcel(Parcel in) {
            return new PostalAddress(in);
        }

        @Override
        public PostalAddress[] newArray(int size) {
            return new PostalAddress[size];
        }
    };
    /**
     * SerializedName fixes the JSON key, and Expose includes the field when a Gson instance skips
     * fields that lack this annotation.
     */
    @SerializedName("addressLine1")
    @Expose
    private String addressLine1;
    @SerializedName("addressLine2")
    @Expose
    private String addressLine2;
    @SerializedName("country")
    @Expose
    private String country;

    public PostalAddress() {}

    /**
     * Reads in the same order writeToParcel writes: addressLine1, addressLine2, then country.
     */
    public PostalAddress(Parcel in) {
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        country = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(country);
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Appends each non-empty part and puts ",\n" before it only if text has already been gathered.
     * For example, addressLine1 "Main St 1" with an empty addressLine2 and a set country gives
     * "Main St 1,\n" followed by the country name. When all parts are null or empty, the result is
     * "".
     */
    public String getFullAddress() {
        String fullAddress = "";
        // A new repository instance is created on every call.
        CountryRepository countryRepository = new CountryRepository();
        if (!TextUtils.isEmpty(addressLine1)) {
            fullAddress = addressLine1;
        }

        if (!TextUtils.isEmpty(addressLine2)) {
            // The separator check looks at the text built so far, so a missing first line never
            // leaves a leading comma.
            fullAddress += TextUtils.isEmpty(fullAddress) ? addressLine2 : ",\n" + addressLine2;
        }

        if (!TextUtils.isEmpty(country)) {
            // The field holds a code, and only the name that the repository looks up for it
            // appears in the output.
            fullAddress += TextUtils.isEmpty(fullAddress) ? countryRepository.getCountryByCountryCode(country) : ",\n" + countryRepository.getCountryByCountryCode(country);
        }

        return fullAddress;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
