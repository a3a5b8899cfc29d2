/*
 * Gathers seven values, six strings and a nested Subscription, into one Parcelable object that can
 * be handed between Android components. It is filled by the seven-argument constructor, by setters
 * after the empty constructor, or by CREATOR from a Parcel. writeToParcel and the Parcel
 * constructor share one order, which follows the constructor parameters rather than the field
 * declarations. Unlike RcpDtls, SubDtls and SubscribeResponseItem, it carries no Gson annotations.
 */
package com.galdalor.model.client.einvoice.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item to group all required fields to subscribe to eInvoice.
 */
public final class SubscribeItem implements Parcelable {

    public static final Parcelable.Creator<SubscribeItem> CREATOR = new Parcelable.Creator<SubscribeItem>() {
        @Override
        public SubscribeItem createFromParcel(Parcel source) {
            return new SubscribeItem(source);
        }

        @Override
        public SubscribeItem[] newArray(int size) {
            return new SubscribeItem[size];
        }
    };
    /**
     * The declaration order here has no effect on parcelling; only the sequence shared by
     * writeToParcel and the Parcel constructor matters.
     */
    private String properties;
    private String recipientIBAN;
    private String eInvoiceBankID;
    private String recipientBIC;
    private Subscription subscription;
    private String userComment;
    private String userReference;

    public SubscribeItem() {
    }

    /**
     * The parameter order differs from the field list: properties comes last, after userReference,
     * matching the parcel order. With several adjacent String parameters, swapping two arguments
     * still compiles and silently stores values in the wrong fields.
     */
    public SubscribeItem(String eInvoiceBankID, String recipientBIC, String recipientIBAN,
                         String userComment, String userReference, String properties, Subscription subscription) {
        this.eInvoiceBankID = eInvoiceBankID;
        this.recipientBIC = recipientBIC;
        this.recipientIBAN = recipientIBAN;
        this.subscription = subscription;
        this.userComment = userComment;
        this.userReference = userReference;
        this.properties = properties;
    }

    public SubscribeItem(Parcel source) {
        this.eInvoiceBankID = source.readString();
        this.recipientBIC = source.readString();
        this.recipientIBAN = source.readString();
        // Reads the nested object with Subscription's class loader so that its CREATOR can be
        // found. A null passed to writeParcelable comes back as null.
        this.subscription = source.readParcelable(Subscription.class.getClassLoader());
        this.userComment = source.readString();
        this.userReference = source.readString();
        this.properties = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getProperties() {
        return properties;
    }

    public String getRecipientBIC() {
        return recipientBIC;
    }

    public String getRecipientIBAN() {
        return recipientIBAN;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public String getUserComment() {
        return userComment;
    }

    public String getUserReference() {
        return userReference;
    }

    public String geteInvoiceBankID() {
        return eInvoiceBankID;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setRecipientBIC(String recipientBIC) {
        this.recipientBIC = recipientBIC;
    }

    public void setRecipientIBAN(String recipientIBAN) {
        this.recipientIBAN = recipientIBAN;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public void setUserReference(String userReference) {
        this.userReference = userReference;
    }

    public void seteInvoiceBankID(String eInvoiceBankID) {
        this.eInvoiceBankID = eInvoiceBankID;
    }

    /**
     * flags is passed on to the nested Subscription so that it sees the same write context. Its
     * entry sits fourth, between recipientIBAN and userComment, and the constructor must read it
     * at that exact point.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eInvoiceBankID);
        dest.writeString(this.recipientBIC);
        dest.writeString(this.recipientIBAN);
        dest.writeParcelable(this.subscription, flags);
        dest.writeString(this.userComment);
        dest.writeString(this.userReference);
        dest.writeString(this.properties);
    }
}
