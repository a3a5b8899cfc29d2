/*
 * Holds eight string fields that Gson fills from JSON keys such as "RcpAddr" and "RcpTel", and
 * lets them travel between Android components as a Parcelable. writeToParcel writes the fields in
 * one fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so the two lists must always change together. The getters and setters apply no
 * checks, so any field may be null.
 */
package com.galdalor.model.client.einvoice.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RcpDtls implements Parcelable {

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<RcpDtls> CREATOR = new Parcelable.Creator<RcpDtls>() {
        @Override
        public RcpDtls createFromParcel(Parcel source) {
            return new RcpDtls(source);
        }

        @Override
        public RcpDtls[] newArray(int size) {
            return new RcpDtls[size];
        }
    };
    @SerializedName("RcpAddr")
    @Expose
    private String rcpAddr;
    @SerializedName("RcpCity")
    @Expose
    private String rcpCity;
    @SerializedName("RcpIBAN")
    @Expose
    private String rcpIBAN;
    @SerializedName("RcpName")
    @Expose
    private String rcpName;
    @SerializedName("RcpTaxID")
    @Expose
    private String rcpTaxID;
    @SerializedName("RcpType")
    @Expose
    private String rcpType;
    @SerializedName("RcpEmail")
    @Expose
    private String rcpEmail;
    @SerializedName("RcpTel")
    @Expose
    private String rcpTel;

    /**
     * Leaves every field null, for Gson or the setters to fill in afterwards.
     */
    public RcpDtls(){}

    /**
     * The stream carries no field names, so values are matched only by position: the third string
     * read always lands in rcpIBAN. Reordering these lines without reordering writeToParcel
     * silently swaps values.
     */
    public RcpDtls(Parcel source) {
        this.rcpAddr = source.readString();
        this.rcpCity = source.readString();
        this.rcpIBAN = source.readString();
        this.rcpName = source.readString();
        this.rcpTaxID = source.readString();
        this.rcpType = source.readString();
        this.rcpEmail = source.readString();
        this.rcpTel = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRcpAddr() {
        return rcpAddr;
    }

    public String getRcpCity() {
        return rcpCity;
    }

    public String getRcpEmail() {
        return rcpEmail;
    }

    public String getRcpIBAN() {
        return rcpIBAN;
    }

    public String getRcpName() {
        return rcpName;
    }

    public String getRcpTaxID() {
        return rcpTaxID;
    }

    public String getRcpTel() {
        return rcpTel;
    }

    public String getRcpType() {
        return rcpType;
    }

    public void setRcpAddr(String rcpAddr) {
        this.rcpAddr = rcpAddr;
    }

    public void setRcpCity(String rcpCity) {
        this.rcpCity = rcpCity;
    }

    public void setRcpEmail(String rcpEmail) {
        this.rcpEmail = rcpEmail;
    }

    public void setRcpIBAN(String rcpIBAN) {
        this.rcpIBAN = rcpIBAN;
    }

    public void setRcpName(String rcpName) {
        this.rcpName = rcpName;
    }

    public void setRcpTaxID(String rcpTaxID) {
        this.rcpTaxID = rcpTaxID;
    }

    public void setRcpTel(String rcpTel) {
        this.rcpTel = rcpTel;
    }

    public void setRcpType(String rcpType) {
        this.rcpType = rcpType;
    }

    /**
     * Writes in declaration order, not in the alphabetical order of the getters. flags is unused
     * because every field is a String, and writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rcpAddr);
        dest.writeString(this.rcpCity);
        dest.writeString(this.rcpIBAN);
        dest.writeString(this.rcpName);
        dest.writeString(this.rcpTaxID);
        dest.writeString(this.rcpType);
        dest.writeString(this.rcpEmail);
        dest.writeString(this.rcpTel);
    }
}
