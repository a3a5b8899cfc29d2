/*
 * Describes one currency with five string fields and passes it through a Parcel. A currency can
 * come from a deserialized list or from the one-argument constructor, which fills only the three
 * code-like fields. The Parcel constructor reads id, code, currencyCode, name and description in
 * the order writeToParcel writes them.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A currency of the registers/payment-order currency lists: {id, code, currencyCode, name, description}.
 */
public class Currency implements Parcelable {

    private String id;
    private String code;
    private String currencyCode;
    private String name;
    private String description;

    public Currency() {
    }

    /**
     * A currency known by its code (payment forms build one from the instructed amount's code).
     */
    public Currency(String code) {
        // Copies the same value into id, code and currencyCode. For example, new Currency("EUR")
        // gives all three the value "EUR", while name and description stay null.
        this.id = code;
        this.code = code;
        this.currencyCode = code;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reads the five strings in write order; any field left null, such as name after the
     * one-argument constructor, comes back null.
     */
    protected Currency(Parcel in) {
        id = in.readString();
        code = in.readString();
        currencyCode = in.readString();
        name = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order id, code, currencyCode, name, description is the contract with the Parcel
        // constructor.
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(currencyCode);
        dest.writeString(name);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's hook for rebuilding a Currency; newArray returns an array of nulls.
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
