/*
 * Adds an optional AccountType to AccountIdentification's identification and name, and all three
 * are exposed to Gson. In parcels the type follows the inherited data as its constant name and is
 * mapped back with AccountType.fromString. Equality adds the type to the inherited comparison.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class InitiateCounterpartyAccount extends AccountIdentification {

    @Expose
    @SerializedName("accountType")
    private AccountType accountType;

    /**
     * Leaves every field null until the setters run.
     */
    public InitiateCounterpartyAccount() {
    }

    /**
     * The account type stays null with this form.
     */
    public InitiateCounterpartyAccount(Identification identification, String name) {
        super(identification, name);
    }

    public InitiateCounterpartyAccount(Identification identification, String name, @Nullable AccountType accountType) {
        super(identification, name);
        this.accountType = accountType;
    }

    public InitiateCounterpartyAccount(Parcel in) {
        super(in);
        // Read last, after the inherited fields, because writeToParcel writes it last.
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
    public String toString() {
        // Output shows only the account type; the inherited identification and name are not
        // printed.
        return "InitiateCounterpartyAccount{"
                + "accountType=" + getAccountType()
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InitiateCounterpartyAccount)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        InitiateCounterpartyAccount that = (InitiateCounterpartyAccount) o;
        // Compares enum constants by identity; two null types count as equal.
        return getAccountType() == that.getAccountType();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getAccountType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Null stands for no type; otherwise the constant's name is written.
        dest.writeString(accountType != null ? accountType.name() : null);
    }

    public static final Parcelable.Creator<InitiateCounterpartyAccount> CREATOR = new Parcelable.Creator<InitiateCounterpartyAccount>() {
        @Override
        public InitiateCounterpartyAccount createFromParcel(Parcel in) {
            return new InitiateCounterpartyAccount(in);
        }

        @Override
        public InitiateCounterpartyAccount[] newArray(int size) {
            return new InitiateCounterpartyAccount[size];
        }
    };
}
