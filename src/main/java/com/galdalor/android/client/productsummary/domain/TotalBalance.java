package com.galdalor.android.client.productsummary.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * An amount with its currency; equality compares both.
 */
public class TotalBalance implements Parcelable {

    public static final Creator<TotalBalance> CREATOR = new Creator<TotalBalance>() {
        public TotalBalance createFromParcel(Parcel parcel) {
            return new TotalBalance(parcel);
        }

        public TotalBalance[] newArray(int size) {
            return new TotalBalance[size];
        }
    };

    private final BigDecimal aggregatedBalance;

    private final String currency;

    public TotalBalance(BigDecimal aggregatedBalance, String currency) {
        this.aggregatedBalance = aggregatedBalance;
        this.currency = currency;
    }

    /** The summary DTOs carry the amount as text, e.g. "1234.56"; a null amount stays null. */
    public TotalBalance(String aggregatedBalance, String currency) {
        this(aggregatedBalance == null ? null : new BigDecimal(aggregatedBalance), currency);
    }

    public TotalBalance(Parcel parcel) {
        // Reads in the order writeToParcel writes: the amount as a plain string, then the
        // currency. A null amount string stays null.
        final String aggregatedBalanceString = parcel.readString();
        this.aggregatedBalance = aggregatedBalanceString == null ? null : new BigDecimal(aggregatedBalanceString);
        this.currency = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TotalBalance)) {
            return false;
        }
        TotalBalance totalBalance = (TotalBalance) o;
        // BigDecimal.equals also compares scale, so 1.0 and 1.00 are not equal.
        return Objects.equals(aggregatedBalance, totalBalance.aggregatedBalance) && Objects
            .equals(currency, totalBalance.currency);
    }

    public BigDecimal getAggregatedBalance() {
        return aggregatedBalance;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public int hashCode() {
        return Objects.hash(aggregatedBalance, currency);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null aggregatedBalance travels as a null string. toPlainString writes no exponent: 1E+3
        // goes out as "1000" and comes back with scale 0 instead of -3, so it no longer equals the
        // original.
        dest.writeString(aggregatedBalance == null ? null : aggregatedBalance.toPlainString());
        dest.writeString(currency);
    }
}
