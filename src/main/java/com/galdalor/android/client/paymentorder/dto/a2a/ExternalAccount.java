/*
 * Holds a bank account's routing number, account number, type and optional nickname on top of the
 * Additions data, and passes them between Android components as a Parcelable. The CREATOR rebuilds
 * an instance through the Parcel constructor, which reads the fields in the same sequence
 * writeToParcel writes them. Subclasses append their own fields after these, so any change to this
 * order shifts what they read.
 */
package com.galdalor.android.client.paymentorder.dto.a2a;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;

import java.util.Objects;

public class ExternalAccount extends Additions {

    @NonNull
    private String routingNumber;
    @NonNull
    private String accountNumber;
    @NonNull
    private AccountType accountType;
    @Nullable
    private String accountNickName;

    /**
     * Calls the no-argument Additions constructor implicitly, and leaves the nickname null until
     * setAccountNickName sets it.
     */
    public ExternalAccount(@NonNull String routingNumber, @NonNull String accountNumber,
            @NonNull AccountType accountType) {
        this.routingNumber = routingNumber;
        this.accountNumber = accountNumber;
        this.accountType = accountType;
    }

    public ExternalAccount(Parcel in) {
        super(in);
        routingNumber = in.readString();
        accountNumber = in.readString();
        // The account type is stored by its enum name and restored with valueOf, which fails on a
        // name the enum lacks.
        accountType = AccountType.valueOf(in.readString());
        accountNickName = in.readString();
    }

    @Nullable
    public String getAccountNickName() {
        return accountNickName;
    }

    public void setAccountNickName(@Nullable String accountNickName) {
        this.accountNickName = accountNickName;
    }

    @NonNull
    public String getAccountNumber() {
        return accountNumber;
    }

    @NonNull
    public AccountType getAccountType() {
        return accountType;
    }

    @NonNull
    public String getRoutingNumber() {
        return routingNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExternalAccount)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ExternalAccount that = (ExternalAccount) o;
        // The nickname is the only field compared with Objects.equals, because it may be null.
        return routingNumber.equals(that.routingNumber) &&
                accountNumber.equals(that.accountNumber) &&
                accountType == that.accountType &&
                Objects.equals(accountNickName, that.accountNickName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), routingNumber, accountNumber, accountType, accountNickName);
    }

    public static final Parcelable.Creator<ExternalAccount> CREATOR = new Parcelable.Creator<ExternalAccount>() {
        @Override
        public ExternalAccount createFromParcel(Parcel in) {
            return new ExternalAccount(in);
        }

        @Override
        public ExternalAccount[] newArray(int size) {
            return new ExternalAccount[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(routingNumber);
        dest.writeString(accountNumber);
        // accountType must be non-null here, because name() is called on it.
        dest.writeString(accountType.name());
        dest.writeString(accountNickName);
    }
}
