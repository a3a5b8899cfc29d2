/*
 * Holds four strings for a payment request's currency and passes them between components as a
 * Parcelable. The amount stays text, so no parsing or rounding happens here. Nothing in the class
 * checks or relates code and currencyCode.
 */
package com.galdalor.model.client.consentclient.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The currency of a PSD2 payment request: {id, code, currencyCode, amount}.
 */
public class Currency implements Parcelable {

    private String id;
    private String code;
    private String currencyCode;
    private String amount;

    public Currency() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The order id, code, currencyCode, amount must match writeToParcel. Swapping the two code
     * fields on one side only would not fail; it would quietly exchange their values.
     */
    protected Currency(Parcel in) {
        id = in.readString();
        code = in.readString();
        currencyCode = in.readString();
        amount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(currencyCode);
        dest.writeString(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds a Currency from a parcel through this creator; newArray allocates an array
     * of nulls.
     */
    public static final Parcelable.Creator<Currency> CREATOR = new Parcelable.Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel in) {
            return new Currency(in);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

}
