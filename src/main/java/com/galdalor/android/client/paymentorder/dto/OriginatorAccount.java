/*
 * Holds the account a payment order is paid from as a mutable bean with three fields, and lets it
 * travel between Android components as a Parcelable. The Parcel constructor must read fields in
 * the same order writeToParcel writes them, and CREATOR is how Android rebuilds instances from a
 * Parcel.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account a payment order is paid from: its arrangement id, the bank's external id and its identification.
 */
public class OriginatorAccount implements Parcelable {

    private String arrangementId;
    private String externalArrangementId;
    private Identification identification;

    public OriginatorAccount() {
    }

    public String getArrangementId() {
        return arrangementId;
    }

    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    public String getExternalArrangementId() {
        return externalArrangementId;
    }

    public void setExternalArrangementId(String externalArrangementId) {
        this.externalArrangementId = externalArrangementId;
    }

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    /**
     * Reads two strings and then the identification, mirroring writeToParcel; swapping the two
     * string reads would silently exchange the arrangement ids.
     */
    protected OriginatorAccount(Parcel in) {
        arrangementId = in.readString();
        externalArrangementId = in.readString();
        // readValue reads back the type tag that writeValue stored, so a null identification
        // survives the trip, and a non-null one must be a type Parcel.writeValue accepts.
        identification = (Identification) in.readValue(OriginatorAccount.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(arrangementId);
        dest.writeString(externalArrangementId);
        dest.writeValue(identification);
    }

    @Override
    public int describeContents() {
        // Zero means the written contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires a public static field named exactly CREATOR; Android uses it to
     * unmarshal OriginatorAccount instances and arrays.
     */
    public static final Parcelable.Creator<OriginatorAccount> CREATOR = new Parcelable.Creator<OriginatorAccount>() {
        @Override
        public OriginatorAccount createFromParcel(Parcel in) {
            return new OriginatorAccount(in);
        }

        @Override
        public OriginatorAccount[] newArray(int size) {
            return new OriginatorAccount[size];
        }
    };

}
