/*
 * Holds a name, address, city, IBAN and tax id that Gson maps from capitalised JSON keys such as
 * IssAddr, and copies them through a Parcel with writeString and readString. Both Parcel methods
 * use the order address, city, IBAN, name, tax id.
 */
package com.galdalor.model.client.einvoice.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IssDtls implements Parcelable {

    /**
     * Must keep this exact public static name so Android can find the factory when unparcelling.
     */
    public static final Creator<IssDtls> CREATOR = new IssDtlsCreator();

    /**
     * Gson matches keys case-sensitively, so the capital first letter in each SerializedName must
     * match the JSON as sent.
     */
    @SerializedName("IssAddr")
    @Expose
    private String issAddr;
    @SerializedName("IssCity")
    @Expose
    private String issCity;
    @SerializedName("IssIBAN")
    @Expose
    private String issIBAN;
    @SerializedName("IssName")
    @Expose
    private String issName;
    @SerializedName("IssTaxID")
    @Expose
    private String issTaxID;

    public IssDtls() {
    }

    /**
     * Any change in order here must be made in writeToParcel too, or values land in the wrong
     * fields.
     */
    public IssDtls(Parcel in) {
        issAddr = in.readString();
        issCity = in.readString();
        issIBAN = in.readString();
        issName = in.readString();
        issTaxID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIssAddr() {
        return issAddr;
    }

    public String getIssCity() {
        return issCity;
    }

    public String getIssIBAN() {
        return issIBAN;
    }

    public String getIssName() {
        return issName;
    }

    public String getIssTaxID() {
        return issTaxID;
    }

    public void setIssAddr(String issAddr) {
        this.issAddr = issAddr;
    }

    public void setIssCity(String issCity) {
        this.issCity = issCity;
    }

    public void setIssIBAN(String issIBAN) {
        this.issIBAN = issIBAN;
    }

    public void setIssName(String issName) {
        this.issName = issName;
    }

    public void setIssTaxID(String issTaxID) {
        this.issTaxID = issTaxID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(issAddr);
        dest.writeString(issCity);
        dest.writeString(issIBAN);
        dest.writeString(issName);
        dest.writeString(issTaxID);
    }
}
