package com.galdalor.android.client.transactions.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.common.utils.dto.Amount;

import java.util.Objects;

/**
 * The Turnover object holds values that an application can use to calculate and display Turnover within a specific interval.
 */
public class TurnOver implements Parcelable {

    /**
     * Creates TurnOver instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<TurnOver> CREATOR = new Parcelable.Creator<TurnOver>() {
        @Override
        public TurnOver createFromParcel(Parcel in) {
            return new TurnOver(in);
        }

        @Override
        public TurnOver[] newArray(int size) {
            return new TurnOver[size];
        }
    };
    /**
     * The balance.
     */
    private Amount balance;
    /**
     * The start date of the corresponding interval.
     */
    private String intervalStartDate;
    /**
     * The total debit amount for transactions within the interval.
     */
    private Amount debitAmount;
    /**
     * The total credit amount for transactions within the interval.
     */
    private Amount creditAmount;

    /**
     * Constructs a new empty {@link TurnOver} instance.
     */
    public TurnOver() {
    }

    /**
     * Constructs a new {@link TurnOver} instance, from the given a Parcel.
     *
     * @param in {@link Parcel} source to build instance from.
     */
    public TurnOver(Parcel in) {
        // The order must match writeToParcel: balance, interval start date, debit amount, then
        // credit amount. Any of these may be null.
        this.balance = in.readParcelable(Amount.class.getClassLoader());
        this.intervalStartDate = in.readString();
        this.debitAmount = in.readParcelable(Amount.class.getClassLoader());
        this.creditAmount = in.readParcelable(Amount.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param o {@link Object}.
     * @return whether some other object is "equal to" this one
     */
    @Override
    public boolean equals(Object o) {
        // Compares all four fields. There is no superclass state to include.
        if (this == o) return true;
        if (!(o instanceof TurnOver)) return false;
        TurnOver turnOver = (TurnOver) o;
        // Null fields are equal only to null fields, through Objects.equals.
        return Objects.equals(balance, turnOver.balance)
                && Objects.equals(intervalStartDate, turnOver.intervalStartDate)
                && Objects.equals(debitAmount, turnOver.debitAmount)
                && Objects.equals(creditAmount, turnOver.creditAmount);
    }

    /**
     * Get Balance.
     *
     * @return {@link Amount}
     */
    public Amount getBalance() {
        return balance;
    }

    /**
     * Get Credit amount of the turnover
     *
     * @return {@link Amount}
     */
    public Amount getCreditAmount() {
        return creditAmount;
    }

    /**
     * Get Debit amount of the turnover
     *
     * @return {@link Amount}
     */
    public Amount getDebitAmount() {
        return debitAmount;
    }

    /**
     * Get Interval start date
     *
     * @return {@link String}
     */
    public String getIntervalStartDate() {
        return intervalStartDate;
    }

    /**
     * Calculates the hash of the object.
     *
     * @return int - hash of the object
     */
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal turnovers always hash alike.
        return Objects.hash(balance, intervalStartDate, debitAmount, creditAmount);
    }


    /**
     * Set Balance.
     */
    public void setBalance(Amount balance) {
        this.balance = balance;
    }

    /**
     * Set Credit amount of the turnover
     */
    public void setCreditAmount(Amount creditAmount) {
        this.creditAmount = creditAmount;
    }

    /**
     * Set Debit amount of the turnover
     */
    public void setDebitAmount(Amount debitAmount) {
        this.debitAmount = debitAmount;
    }

    /**
     * Set Interval start date
     */
    public void setIntervalStartDate(String intervalStartDate) {
        this.intervalStartDate = intervalStartDate;
    }

    /**
     * Writes parcel.
     *
     * @param dest  {@link Parcel}
     * @param flags int create parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout read by the Parcel constructor. Change both
        // together.
        dest.writeParcelable(this.balance, flags);
        dest.writeString(this.intervalStartDate);
        dest.writeParcelable(this.debitAmount, flags);
        dest.writeParcelable(this.creditAmount, flags);
    }
}
