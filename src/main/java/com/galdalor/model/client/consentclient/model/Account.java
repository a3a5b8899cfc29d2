/*
 * Holds six nullable strings behind get/set pairs and can move between components either through
 * Java serialization or as an Android Parcelable. The parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.galdalor.model.client.consentclient.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An account a PSD2 consent or payment request can use: id, name, number (IBAN), type (product kind), balance and currency.
 */
public class Account implements Serializable, Parcelable {

    private String id;
    private String name;
    private String number;
    private String type;
    /**
     * Kept as text, so no parsing or rounding of the amount happens in this class.
     */
    private String balance;
    private String currency;

    /**
     * Leaves every field null, for setters or a deserializer to fill in.
     */
    public Account() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Reads id, name, number, type, balance and currency in exactly the order writeToParcel writes
     * them. All six are strings, so a change to one side only would not fail: values would
     * silently land in the wrong fields.
     */
    protected Account(Parcel in) {
        id = in.readString();
        name = in.readString();
        number = in.readString();
        type = in.readString();
        balance = in.readString();
        currency = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(type);
        dest.writeString(balance);
        dest.writeString(currency);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild an Account from a parcel; newArray only allocates, and its
     * slots start null.
     */
    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

}
