/*
 * Holds the debtor's IBAN and currency as strings and passes them between components as a
 * Parcelable. The IBAN's format is not checked here.
 */
package com.galdalor.model.client.consentclient.model.payment.validate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account a PSD2 payment request is paid from: {iban, currency}.
 */
public class DebtorAccount implements Parcelable {

    private String iban;
    private String currency;

    /**
     * Leaves both fields null until setters or a parcel fill them in.
     */
    public DebtorAccount() {
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Reads iban and then currency, the order writeToParcel uses. Both are strings, so a mismatch
     * would swap them without an error.
     */
    protected DebtorAccount(Parcel in) {
        iban = in.readString();
        currency = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iban);
        dest.writeString(currency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a DebtorAccount from a parcel; newArray gives null slots.
     */
    public static final Parcelable.Creator<DebtorAccount> CREATOR = new Parcelable.Creator<DebtorAccount>() {
        @Override
        public DebtorAccount createFromParcel(Parcel in) {
            return new DebtorAccount(in);
        }

        @Override
        public DebtorAccount[] newArray(int size) {
            return new DebtorAccount[size];
        }
    };

}
