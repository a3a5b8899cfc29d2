/*
 * Gson fills three fields from the JSON keys "eInvoiceBankStatus", "subscriptionId" and
 * "additions", and the object can then be passed on as a Parcelable. Each field is written with
 * writeValue and read with readValue in the same order: status, id, then additions. Nothing is
 * validated, so any field may be null.
 */
package com.galdalor.model.client.einvoice.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server response to subscribe to eInvoice.
 */
public final class SubscribeResponseItem implements Parcelable {

    public static final Parcelable.Creator<SubscribeResponseItem> CREATOR = new Parcelable.Creator<SubscribeResponseItem>() {
        @Override
        public SubscribeResponseItem createFromParcel(Parcel source) {
            return new SubscribeResponseItem(source);
        }

        @Override
        public SubscribeResponseItem[] newArray(int size) {
            return new SubscribeResponseItem[size];
        }
    };
    @SerializedName("additions")
    @Expose
    private Additions additions;
    @SerializedName("subscriptionId")
    @Expose
    private String subscriptionId;
    @SerializedName("eInvoiceBankStatus")
    @Expose
    private String eInvoiceBankStatus;

    /**
     * readValue consumes the type tag that writeValue stores before each value, so a null field
     * comes back as null. The class loaders let the stored types be resolved when they are
     * rebuilt.
     */
    public SubscribeResponseItem(Parcel source) {
        this.eInvoiceBankStatus = (String) source.readValue(String.class.getClassLoader());
        this.subscriptionId = (String) source.readValue(String.class.getClassLoader());
        this.additions = (Additions) source.readValue(Additions.class.getClassLoader());
    }

    public SubscribeResponseItem() {
    }

    public SubscribeResponseItem(String eInvoiceBankStatus, String subscriptionId, Additions additions) {
        super();
        this.eInvoiceBankStatus = eInvoiceBankStatus;
        this.subscriptionId = subscriptionId;
        this.additions = additions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Additions getAdditions() {
        return additions;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String geteInvoiceBankStatus() {
        return eInvoiceBankStatus;
    }

    public void setAdditions(Additions additions) {
        this.additions = additions;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void seteInvoiceBankStatus(String eInvoiceBankStatus) {
        this.eInvoiceBankStatus = eInvoiceBankStatus;
    }

    /**
     * The order must match the Parcel constructor. Unlike the sibling classes, each value here
     * carries a type tag, which costs a few bytes per field but lets nulls and non-string values
     * round-trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.eInvoiceBankStatus);
        dest.writeValue(this.subscriptionId);
        dest.writeValue(this.additions);
    }
}
