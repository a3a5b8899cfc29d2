/*
 * Adds an amount and a currency code on top of Additions. The amount is stored as a plain decimal
 * string and turned back into a BigDecimal on each read. In the Parcel layout the superclass map
 * comes first, then amount, then currency code. Equality compares the stored strings, so "1.0" and
 * "1.00" are different amounts.
 */
package com.galdalor.android.common.utils.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Monetary amount with its currency code.
 */
public final class Amount extends Additions {

    private String amount;
    private String currencyCode;

    /**
     * toPlainString removes exponent notation, e.g. 1E+3 is stored as "1000", while keeping the
     * scale.
     */
    public Amount (@NonNull BigDecimal amount, @NonNull String currencyCode) {
        this.amount = amount.toPlainString();
        this.currencyCode = currencyCode;
    }

    public Amount(Parcel in) {
        // Reads the inherited map first because writeToParcel writes it before the two fields.
        super(in);
        amount = in.readString();
        currencyCode = in.readString();
    }

    /**
     * Returns the amount.
     *
     * @return the amount as a BigDecimal
     */
    @NonNull
    public BigDecimal getAmount() {
        // Builds a new BigDecimal on every call from the stored string.
        return new BigDecimal(amount);
    }


    @NonNull
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public String toString() {
        // Leaves out the additions, giving e.g. "EUR 12.50".
        return currencyCode + " " + amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(amount);
        dest.writeString(currencyCode);
    }

    public static final Parcelable.Creator<Amount> CREATOR = new Parcelable.Creator<Amount>() {
        @Override
        public Amount createFromParcel(@NonNull Parcel in) {
            return new Amount(in);
        }

        @Override
        public Amount[] newArray(int size) {
            return new Amount[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Amount)) {
            return false;
        }

        Amount amount1 = (Amount) o;

        // Also requires the inherited additions maps to match.
        return super.equals(amount1)
                && Objects.equals(amount, amount1.amount)
                && Objects.equals(currencyCode, amount1.currencyCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), amount, currencyCode);
    }
}
