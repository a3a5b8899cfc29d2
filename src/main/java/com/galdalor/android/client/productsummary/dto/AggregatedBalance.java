/*
 * Carries an aggregated balance as currency and value strings and makes it Parcelable. The amount
 * stays text, so this class does no numeric parsing or rounding; the Parcel constructor reads both
 * fields back in the order writeToParcel writes them.
 */
package com.galdalor.android.client.productsummary.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sum of a product kind's (or all products') balances: {currency, value}.
 */
public class AggregatedBalance implements Parcelable {

    private String currency;
    private String value;

    public AggregatedBalance() {
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Reads currency first and then value, the same order as writeToParcel; reversing it would
     * swap the two strings.
     */
    protected AggregatedBalance(Parcel in) {
        currency = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currency);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its exact name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<AggregatedBalance> CREATOR = new Parcelable.Creator<AggregatedBalance>() {
        @Override
        public AggregatedBalance createFromParcel(Parcel in) {
            return new AggregatedBalance(in);
        }

        @Override
        public AggregatedBalance[] newArray(int size) {
            return new AggregatedBalance[size];
        }
    };

}
