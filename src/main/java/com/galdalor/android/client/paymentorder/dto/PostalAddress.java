package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Represents the detailed postal address of an involved party or an account.
 * </p>
 * Has two groups of fields:
 * <ul>
 *     <li>common fields - generic address fields</li>
 *     <li>optional fields - any additional fields can be sent via {@link com.galdalor.android.common.utils.dto.Additions} object</li>
 * </ul>
 * <p/>
 *
 * @see com.galdalor.android.common.utils.dto.Additions
 */
public class PostalAddress extends Additions {

    /**
     * First line of the unstructured postal address.
     *
     * @see PostalAddress#streetName
     */
    @SerializedName("addressLine1")
    @Expose
    private String addressLine1;

    /**
     * Second line of the unstructured postal address.
     *
     * @see PostalAddress#postCode
     * @see PostalAddress#town
     * @see PostalAddress#countrySubDivision
     * @see PostalAddress#country
     */
    @SerializedName("addressLine2")
    @Expose
    private String addressLine2;

    /**
     * Street Name name (not including the number).
     */
    @Expose
    @SerializedName("streetName")
    private String streetName;

    /**
     * Postal code or zip code.
     */
    @Expose
    @SerializedName("postCode")
    private String postCode;

    /**
     * Name of a built-up area, with defined boundaries, and a local government.
     */
    @Expose
    @SerializedName("town")
    private String town;

    /**
     * CountrySubDivision field can be: Region | Canton | State | Province | County
     */
    @Expose
    @SerializedName("countrySubDivision")
    private String countrySubDivision;

    /**
     * Name of the country (its government).
     */
    @Expose
    @SerializedName("country")
    private String country;

    /**
     * Leaves every address field null until a setter fills it in.
     */
    public PostalAddress() {
        super();
    }

    /**
     * Rebuilds the address from a parcel. The Additions part is read first, then the seven strings
     * in the exact order writeToParcel writes them. Reordering either side shifts values into the
     * wrong fields. Null strings survive the round trip, because readString returns what
     * writeString wrote.
     */
    public PostalAddress(@NonNull Parcel in) {
        super(in);
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        streetName = in.readString();
        postCode = in.readString();
        town = in.readString();
        countrySubDivision = in.readString();
        country = in.readString();
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An instanceof check rather than a class comparison, so a subclass instance can equal a
        // PostalAddress with the same fields.
        if (!(o instanceof PostalAddress)) return false;
        // Two addresses with identical fields still differ when their Additions entries differ.
        if (!super.equals(o)) return false;

        PostalAddress that = (PostalAddress) o;
        return Objects.equals(addressLine1, that.addressLine1) &&
                Objects.equals(addressLine2, that.addressLine2) &&
                Objects.equals(streetName, that.streetName) &&
                Objects.equals(postCode, that.postCode) &&
                Objects.equals(town, that.town) &&
                Objects.equals(countrySubDivision, that.countrySubDivision) &&
                Objects.equals(country, that.country);
    }

    @Nullable
    public String getAddressLine1() {
        return addressLine1;
    }

    @Nullable
    public String getAddressLine2() {
        return addressLine2;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    @Nullable
    public String getCountrySubDivision() {
        return countrySubDivision;
    }

    @Nullable
    public String getPostCode() {
        return postCode;
    }

    @Nullable
    public String getStreetName() {
        return streetName;
    }

    @Nullable
    public String getTown() {
        return town;
    }

    @Override
    public int hashCode() {
        // Folds in super.hashCode() so the hash stays consistent with equals, which also compares
        // the Additions part.
        return Objects.hash(super.hashCode(), addressLine1, addressLine2, streetName, postCode, town, countrySubDivision, country);
    }

    public void setAddressLine1(@Nullable String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(@Nullable String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCountry(@Nullable String country) {
        this.country = country;
    }

    public void setCountrySubDivision(@Nullable String countrySubDivision) {
        this.countrySubDivision = countrySubDivision;
    }

    public void setPostCode(@Nullable String postCode) {
        this.postCode = postCode;
    }

    public void setStreetName(@Nullable String streetName) {
        this.streetName = streetName;
    }

    public void setTown(@Nullable String town) {
        this.town = town;
    }

    @NonNull
    @Override
    public String toString() {
        return "PostalAddress{" +
                "addressLine1='" + addressLine1 + '\'' +
                ", addressLine2='" + addressLine2 + '\'' +
                ", streetName='" + streetName + '\'' +
                ", postCode='" + postCode + '\'' +
                ", town='" + town + '\'' +
                ", countrySubDivision='" + countrySubDivision + '\'' +
                ", country='" + country + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Additions goes first, matching the read order of the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(streetName);
        dest.writeString(postCode);
        dest.writeString(town);
        dest.writeString(countrySubDivision);
        dest.writeString(country);
    }

    /**
     * Creator for this model object. Needed for each Model that needs to be parcelable.
     */
    public static final Creator<PostalAddress> CREATOR = new Creator<PostalAddress>() {
        // The Android framework reads CREATOR to rebuild PostalAddress instances from a parcel.
        @Override
        public PostalAddress createFromParcel(Parcel in) {
            return new PostalAddress(in);
        }

        @Override
        public PostalAddress[] newArray(int size) {
            // Returns an array of nulls, size elements long, as the Parcelable contract expects.
            return new PostalAddress[size];
        }
    };
}
