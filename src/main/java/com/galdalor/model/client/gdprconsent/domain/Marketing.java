/*
 * Holds one marketing preference as four strings that Gson reads and writes by field name. It
 * travels through a Parcel one element at a time inside the request and response lists. The Parcel
 * constructor and writeToParcel share one fixed order.
 */
package com.galdalor.model.client.gdprconsent.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class Marketing implements Parcelable {

    /**
     * Renaming any of these fields changes the JSON key Gson uses for it.
     */
    private String marketingChangeTS;
    private String marketingChannel;
    private String marketingStatus;
    private String marketingType;

    /**
     * The order is marketingChangeTS, marketingType, marketingStatus, then marketingChannel, which
     * is not the declaration order. writeToParcel must keep the same sequence, or strings shift
     * into the wrong fields.
     */
    public Marketing(Parcel in) {
        marketingChangeTS = in.readString();
        marketingType = in.readString();
        marketingStatus = in.readString();
        marketingChannel = in.readString();
    }

    /**
     * GdprConsentRequest passes this to createTypedArrayList. GdprConsentResponse finds it through
     * the class loader when reading its list.
     */
    public static final Creator<Marketing> CREATOR = new Creator<Marketing>() {
        @Override
        public Marketing createFromParcel(Parcel in) {
            return new Marketing(in);
        }

        @Override
        public Marketing[] newArray(int size) {
            return new Marketing[size];
        }
    };

    public static Creator<Marketing> getCREATOR() {
        return CREATOR;
    }

    public String getMarketingChangeTS() {
        return marketingChangeTS;
    }

    public String getMarketingChannel() {
        return marketingChannel;
    }

    public String getMarketingStatus() {
        return marketingStatus;
    }

    public String getMarketingType() {
        return marketingType;
    }

    public void setMarketingChangeTS(String marketingChangeTS) {
        this.marketingChangeTS = marketingChangeTS;
    }

    public void setMarketingChannel(String marketingChannel) {
        this.marketingChannel = marketingChannel;
    }

    public void setMarketingStatus(String marketingStatus) {
        this.marketingStatus = marketingStatus;
    }

    public void setMarketingType(String marketingType) {
        this.marketingType = marketingType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses the same order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(marketingChangeTS);
        parcel.writeString(marketingType);
        parcel.writeString(marketingStatus);
        parcel.writeString(marketingChannel);
    }
}
