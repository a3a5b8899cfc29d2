/*
 * Holds an amount and a currency code, both as strings. Gson reads them from JSON, and the class
 * passes between Android components as a Parcelable. Because the amount stays text, no parsing or
 * rounding happens here.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TotalAmount implements Parcelable {
    public static final Creator<TotalAmount> CREATOR = new Creator<TotalAmount>() {
        @Override
        public TotalAmount createFromParcel(Parcel in) {
            return new TotalAmount(in);
        }

        @Override
        public TotalAmount[] newArray(int size) {
            return new TotalAmount[size];
        }
    };
    /**
     * Kept in its JSON text form; callers convert it if they need a number.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;

    public TotalAmount() {}

    /**
     * Reads amount and then currencyCode, matching the order writeToParcel uses. Swapping either
     * side would exchange the two values.
     */
    public TotalAmount(Parcel in) {
        amount = in.readString();
        currencyCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(currencyCode);
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
