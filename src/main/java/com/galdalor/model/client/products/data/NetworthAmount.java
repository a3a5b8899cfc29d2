/*
 * Holds a money amount as two strings, a value and a currency code. Gson fills it through the
 * serialized names "value" and "currency", and it is also passed between Android components as a
 * Parcelable. The value stays text, so callers do any numeric parsing or formatting themselves.
 * The parcel layout is two strings, value first and then currency.
 */
package com.galdalor.model.client.products.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NetworthAmount implements Parcelable {

    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("currency")
    @Expose
    private String currency;

    public NetworthAmount() {
    }

    public NetworthAmount(String value, String currency) {
        this.value = value;
        this.currency = currency;
    }

    /**
     * Reads value and then currency, matching the write order in writeToParcel. Swapping them
     * would silently exchange the two fields.
     */
    public NetworthAmount(Parcel parcel) {
        this.value = parcel.readString();
        this.currency = parcel.readString();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.currency);
    }

    /**
     * Android uses this creator to rebuild instances and arrays, delegating to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<NetworthAmount> CREATOR = new Parcelable.Creator<NetworthAmount>() {
        @Override
        public NetworthAmount createFromParcel(Parcel source) {
            return new NetworthAmount(source);
        }

        @Override
        public NetworthAmount[] newArray(int size) {
            return new NetworthAmount[size];
        }
    };
}
