/*
 * Extends an external bank account with a service-side id, a bank name, an optional masked number
 * and a status, and carries it across Android parcels. Reading and writing call the base class
 * first, so the base fields come before this class's four strings in the parcel, and the Parcel
 * constructor must read them in exactly the order writeToParcel writes them.
 */
package com.galdalor.android.client.paymentorder.dto.a2a;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class DetailedExternalAccount extends ExternalAccount {

    @NonNull
    private String externalAccountId;
    @NonNull
    private String bankName;
    @Nullable
    private String maskedAccountNumber;
    @NonNull
    private ExternalAccountStatus status;

    /**
     * The masked account number is not a constructor argument, so it stays null until
     * setMaskedAccountNumber is called or a parcel supplies it.
     */
    public DetailedExternalAccount(@NonNull String routingNumber, @NonNull String accountNumber,
            @NonNull AccountType accountType, @NonNull String externalAccountId, @NonNull String bankName,
            @NonNull ExternalAccountStatus status) {
        super(routingNumber, accountNumber, accountType);

        this.externalAccountId = externalAccountId;
        this.bankName = bankName;
        this.status = status;
    }

    public DetailedExternalAccount(Parcel in) {
        super(in);
        externalAccountId = in.readString();
        bankName = in.readString();
        maskedAccountNumber = in.readString();
        // The status travels as its enum name; valueOf throws IllegalArgumentException for a name
        // the enum lacks and NullPointerException if the string read is null.
        status = ExternalAccountStatus.valueOf(in.readString());
    }

    @NonNull
    public String getBankName() {
        return bankName;
    }

    @NonNull
    public String getExternalAccountId() {
        return externalAccountId;
    }

    @Nullable
    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }

    @NonNull
    public ExternalAccountStatus getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DetailedExternalAccount)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DetailedExternalAccount that = (DetailedExternalAccount) o;
        // Reached only after the base class fields match; the nullable masked number goes through
        // Objects.equals, while the non-null fields use equals directly.
        return externalAccountId.equals(that.externalAccountId) &&
                bankName.equals(that.bankName) &&
                Objects.equals(maskedAccountNumber, that.maskedAccountNumber) &&
                status == that.status;
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with the same fields equals checks, so equal objects hash alike.
        return Objects.hash(super.hashCode(), externalAccountId, bankName, maskedAccountNumber, status);
    }

    public static final Parcelable.Creator<DetailedExternalAccount> CREATOR = new Parcelable.Creator<DetailedExternalAccount>() {
        @Override
        public DetailedExternalAccount createFromParcel(Parcel in) {
            return new DetailedExternalAccount(in);
        }

        @Override
        public DetailedExternalAccount[] newArray(int size) {
            return new DetailedExternalAccount[size];
        }
    };

    public void setMaskedAccountNumber(@Nullable String maskedAccountNumber) {
        this.maskedAccountNumber = maskedAccountNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(externalAccountId);
        parcel.writeString(bankName);
        parcel.writeString(maskedAccountNumber);
        // Writing needs a non-null status, since name() is called on it.
        parcel.writeString(status.name());
    }
}
