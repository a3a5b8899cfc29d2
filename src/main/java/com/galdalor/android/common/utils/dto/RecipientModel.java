/*
 * Mutable bean describing a recipient account, filled through setters with no checks, so any field
 * may be null. writeToParcel and the Parcel constructor move all ten fields in one fixed order,
 * with the Currency written as a Serializable. equals and hashCode use the same ten fields through
 * the getters, so they stay consistent with each other.
 */
package com.galdalor.android.common.utils.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Currency;
import java.util.Objects;

public final class RecipientModel implements Parcelable {
    private String id;
    private Currency currency;
    private String accountName;
    private String accountNumber;
    private String objectType;
    private String rawString;
    private String balance;
    private String icon;
    private int typeIdentifier;
    private String availableBalance;

    /**
     * The read order must mirror writeToParcel field for field; adding or moving a field in only
     * one of them shifts every later value into the wrong field.
     */
    public RecipientModel(Parcel in) {
        id = in.readString();
        // Java serialization gives back the shared Currency instance for its code, so
        // Objects.equals on currency still matches after a Parcel round trip.
        currency = (Currency) in.readSerializable();
        accountName = in.readString();
        accountNumber = in.readString();
        objectType = in.readString();
        rawString = in.readString();
        balance = in.readString();
        icon = in.readString();
        typeIdentifier = in.readInt();
        availableBalance = in.readString();
    }

    /**
     * Leaves every reference field null and typeIdentifier at 0 until setters are called.
     */
    public RecipientModel() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecipientModel)) {
            return false;
        }
        RecipientModel that = (RecipientModel) o;
        // Balances are compared as strings, so "10.0" and "10.00" count as different.
        return getTypeIdentifier() == that.getTypeIdentifier()
                && Objects.equals(getId(), that.getId())
                && Objects.equals(getCurrency(), that.getCurrency())
                && Objects.equals(getAccountName(), that.getAccountName())
                && Objects.equals(getAccountNumber(), that.getAccountNumber())
                && Objects.equals(getObjectType(), that.getObjectType())
                && Objects.equals(getRawString(), that.getRawString())
                && Objects.equals(getBalance(), that.getBalance())
                && Objects.equals(getIcon(), that.getIcon())
                && Objects.equals(getAvailableBalance(), that.getAvailableBalance());
    }

    @Override
    public int hashCode() {
        // Changing any field after putting the object into a hash-based collection changes this
        // value, and the collection can then fail to find it.
        return Objects.hash(getId(),
                getCurrency(),
                getAccountName(),
                getAccountNumber(),
                getObjectType(),
                getRawString(),
                getBalance(),
                getIcon(),
                getTypeIdentifier(),
                getAvailableBalance());
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalance() {
        return balance;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getRawString() {
        return rawString;
    }

    public int getTypeIdentifier() {
        return typeIdentifier;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setRawString(String rawString) {
        this.rawString = rawString;
    }

    public void setTypeIdentifier(int typeIdentifier) {
        this.typeIdentifier = typeIdentifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeSerializable(currency);
        dest.writeString(accountName);
        dest.writeString(accountNumber);
        dest.writeString(objectType);
        dest.writeString(rawString);
        dest.writeString(balance);
        dest.writeString(icon);
        // The only int in the layout, ninth of ten values; its position must match the readInt in
        // the constructor.
        dest.writeInt(typeIdentifier);
        dest.writeString(availableBalance);
    }

    /**
     * Android needs this static field to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<RecipientModel> CREATOR = new Parcelable.Creator<RecipientModel>() {
        @Override
        public RecipientModel createFromParcel(@NonNull Parcel in) {
            return new RecipientModel(in);
        }

        @Override
        public RecipientModel[] newArray(int size) {
            return new RecipientModel[size];
        }
    };
}
