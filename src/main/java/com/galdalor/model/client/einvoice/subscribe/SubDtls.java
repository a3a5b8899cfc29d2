/*
 * Holds six string fields, keyed in JSON as "BankTrms", "IssuerTrms", "SubType", "InvRefID",
 * "InvRefName" and "PaymentType", and lets them pass through an Android Parcel. The Parcel
 * constructor, called by CREATOR, reads strings in exactly the order writeToParcel writes them.
 * That order starts with bankTrms and ends with paymentType. No field is validated or required, so
 * callers must cope with nulls.
 */
package com.galdalor.model.client.einvoice.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SubDtls implements Parcelable {

    public static final Parcelable.Creator<SubDtls> CREATOR = new Parcelable.Creator<SubDtls>() {
        @Override
        public SubDtls createFromParcel(Parcel source) {
            return new SubDtls(source);
        }

        @Override
        public SubDtls[] newArray(int size) {
            return new SubDtls[size];
        }
    };
    /**
     * The Java names use lower camel case while the keys keep an upper-case first letter, so a
     * field can be renamed freely, but changing a key stops Gson from filling that field.
     */
    @SerializedName("BankTrms")
    @Expose
    private String bankTrms;
    @SerializedName("IssuerTrms")
    @Expose
    private String issuerTrms;
    @SerializedName("SubType")
    @Expose
    private String subType;
    @SerializedName("InvRefID")
    @Expose
    private String invRefID;
    @SerializedName("InvRefName")
    @Expose
    private String invRefName;
    @SerializedName("PaymentType")
    @Expose
    private String paymentType;

    public SubDtls(){}

    /**
     * Six sequential readString calls: a parcel that holds one string too few or in another order
     * shifts every value after the mismatch.
     */
    public SubDtls(Parcel source) {
        this.bankTrms = source.readString();
        this.issuerTrms = source.readString();
        this.subType = source.readString();
        this.invRefID = source.readString();
        this.invRefName = source.readString();
        this.paymentType = source.readString();
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBankTrms() {
        return bankTrms;
    }

    public String getInvRefID() {
        return invRefID;
    }

    public String getInvRefName() {
        return invRefName;
    }

    public String getIssuerTrms() {
        return issuerTrms;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getSubType() {
        return subType;
    }

    public void setBankTrms(String bankTrms) {
        this.bankTrms = bankTrms;
    }

    public void setInvRefID(String invRefID) {
        this.invRefID = invRefID;
    }

    public void setInvRefName(String invRefName) {
        this.invRefName = invRefName;
    }

    public void setIssuerTrms(String issuerTrms) {
        this.issuerTrms = issuerTrms;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * The order here is the contract for the constructor above: bankTrms, issuerTrms, subType,
     * invRefID, invRefName, paymentType.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankTrms);
        dest.writeString(this.issuerTrms);
        dest.writeString(this.subType);
        dest.writeString(this.invRefID);
        dest.writeString(this.invRefName);
        dest.writeString(this.paymentType);
    }
}
