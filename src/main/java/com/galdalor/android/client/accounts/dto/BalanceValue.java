/*
 * Holds a balance amount together with its currency, both kept as strings exactly as received, so
 * no numeric parsing or rounding happens here. Values come from the Gson-mapped JSON keys, the
 * two-argument constructor or the setters. As a Parcelable it writes and reads the parent's state
 * first, then currency, then balance, and CREATOR routes unparcelling into the Parcel constructor.
 */
package com.galdalor.android.client.accounts.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.common.utils.dto.Additions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BalanceValue extends Additions {

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("balance")
    private String balance;

    /**
     * Leaves both strings null until Gson or the setters fill them.
     */
    public BalanceValue() {
    }

    public BalanceValue(String currency, String balance) {
        this.currency = currency;
        this.balance = balance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getBalance() {
        return balance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    @Override
    public String toString() {
        return "BalanceValue{" +
                "currency='" + currency + '\'' +
                ", balance='" + balance + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BalanceValue)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BalanceValue that = (BalanceValue) o;
        // Both fields must match, with two nulls counted as equal. The super.equals check above
        // must also pass, so parent state takes part too.
        return Objects.equals(currency, that.currency) && Objects.equals(balance, that.balance);
    }

    @Override
    public int hashCode() {
        // Uses the same values as equals, so equal objects give equal hash codes.
        return Objects.hash(super.hashCode(), currency, balance);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (parent, currency, balance) must match the reads in the Parcel
        // constructor, or the two strings come back swapped.
        super.writeToParcel(dest, flags);
        dest.writeString(this.currency);
        dest.writeString(this.balance);
    }

    public BalanceValue(Parcel in) {
        super(in);
        this.currency = in.readString();
        this.balance = in.readString();
    }

    public static final Parcelable.Creator<BalanceValue> CREATOR = new Parcelable.Creator<BalanceValue>() {
        @Override
        public BalanceValue createFromParcel(Parcel source) {
            return new BalanceValue(source);
        }

        @Override
        public BalanceValue[] newArray(int size) {
            return new BalanceValue[size];
        }
    };
}
