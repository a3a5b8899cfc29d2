/*
 * Holds a payment message as a type string and a content string and passes both through a Parcel,
 * type first, then content. The Parcel constructor must keep that order.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The payment's message to the payee: its type (UNSTRUCTURED) and content.
 */
public class RemittanceInformation implements Parcelable {

    private String type;
    private String content;

    public RemittanceInformation() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Reads type before content, the order writeToParcel uses; swapping them would swap the two
     * values.
     */
    protected RemittanceInformation(Parcel in) {
        type = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order type, then content, mirrored by the Parcel constructor.
        dest.writeString(type);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel; newArray yields an array of nulls.
     */
    public static final Parcelable.Creator<RemittanceInformation> CREATOR = new Parcelable.Creator<RemittanceInformation>() {
        @Override
        public RemittanceInformation createFromParcel(Parcel in) {
            return new RemittanceInformation(in);
        }

        @Override
        public RemittanceInformation[] newArray(int size) {
            return new RemittanceInformation[size];
        }
    };

}
