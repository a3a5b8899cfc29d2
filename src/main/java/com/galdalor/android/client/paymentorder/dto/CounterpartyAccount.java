/*
 * Adds an optional account type to an Identifiable account. The type survives Parcel round trips
 * as the enum's constant name, written after the parent's data.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Objects;

public class CounterpartyAccount extends Identifiable {

    @Nullable
    private AccountType accountType;

    /**
     * Only the arrangement id is set; the account type stays null until setAccountType is called.
     */
    public CounterpartyAccount(String arrangementId) {
        super(arrangementId);
    }

    public CounterpartyAccount(Parcel in) {
        super(in);
        // Reads the type last because writeToParcel writes it after everything the parent writes.
        this.accountType = AccountType.fromString(in.readString());
    }

    @Nullable
    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(@Nullable AccountType accountType) {
        this.accountType = accountType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CounterpartyAccount)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CounterpartyAccount that = (CounterpartyAccount) o;
        // Enum constants are singletons, so == compares them and also matches when both are null.
        return getAccountType() == that.getAccountType();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getAccountType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes null when no type is set, otherwise the constant's name.
        dest.writeString(accountType != null ? accountType.name() : null);
    }

    public static final Parcelable.Creator<CounterpartyAccount> CREATOR = new Parcelable.Creator<CounterpartyAccount>() {
        @Override
        public CounterpartyAccount createFromParcel(Parcel in) {
            return new CounterpartyAccount(in);
        }

        @Override
        public CounterpartyAccount[] newArray(int size) {
            return new CounterpartyAccount[size];
        }
    };
}
