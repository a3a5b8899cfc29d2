/*
 * Holds a bank's branch code, name, BIC and postal address, filled from JSON by Gson and passed
 * between Android components as a Parcelable. The three strings and the nested PostalAddress are
 * written and read back in one fixed order, so writeToParcel and the Parcel constructor must
 * change together.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankOriginator implements Parcelable {

    /**
     * Android rebuilds instances through this, using the Parcel constructor.
     */
    public static final Parcelable.Creator<BankOriginator> CREATOR = new Parcelable.Creator<BankOriginator>() {
        @Override
        public BankOriginator createFromParcel(Parcel source) {
            return new BankOriginator(source);
        }

        @Override
        public BankOriginator[] newArray(int size) {
            return new BankOriginator[size];
        }
    };

    @SerializedName("bankBranchCode")
    @Expose
    private String bankBranchCode;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("bic")
    @Expose
    private String bic;
    @SerializedName("postalAddress")
    @Expose
    private PostalAddress postalAddress;

    public BankOriginator() {
        // does nothing
    }

    public BankOriginator(Parcel in) {
        bankBranchCode = in.readString();
        name = in.readString();
        bic = in.readString();
        // PostalAddress's class loader lets the nested parcelable be recreated; an address written
        // as null comes back as null.
        postalAddress = in.readParcelable(PostalAddress.class.getClassLoader());
    }

    /**
     * Returns the set {@code bankBranchCode}
     */
    public String getBankBranchCode() {
        return bankBranchCode;
    }

    /**
     * Returns the set {@code name}
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the set {@code bic}
     */
    public String getBic() {
        return bic;
    }

    /**
     * Returns the set {@code postalAddress}
     */
    public PostalAddress getPostalAddress() {
        return postalAddress;
    }

    public void setBankBranchCode(String bankBranchCode) {
        this.bankBranchCode = bankBranchCode;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostalAddress(PostalAddress postalAddress) {
        this.postalAddress = postalAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankBranchCode);
        dest.writeString(name);
        dest.writeString(bic);
        // The address is written last, matching the read order, and receives the same flags.
        dest.writeParcelable(postalAddress, flags);
    }
}
