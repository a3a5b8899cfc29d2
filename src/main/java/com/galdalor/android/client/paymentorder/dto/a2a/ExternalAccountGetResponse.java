/*
 * Wraps the list of detailed external accounts returned by a get request and passes it between
 * Android components as a Parcelable. The list is written with writeTypedList and read back with
 * createTypedArrayList using DetailedExternalAccount.CREATOR, so each element is restored as that
 * type once the Additions data has been read.
 */
package com.galdalor.android.client.paymentorder.dto.a2a;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.common.utils.dto.Additions;

import java.util.List;
import java.util.Objects;

public class ExternalAccountGetResponse extends Additions {

    @NonNull
    private List<DetailedExternalAccount> accounts;

    public ExternalAccountGetResponse(Parcel in) {
        super(in);
        // The parcel stores no class tag for the elements, so the creator given here decides their
        // type; a list written as null comes back as null.
        accounts = in.createTypedArrayList(DetailedExternalAccount.CREATOR);
    }

    @VisibleForTesting
    public ExternalAccountGetResponse(@NonNull List<DetailedExternalAccount> accounts) {
        this.accounts = accounts;
    }

    @NonNull
    public List<DetailedExternalAccount> getAccounts() {
        // Returns the stored list itself, so changes made through it show up in this response.
        return accounts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExternalAccountGetResponse)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ExternalAccountGetResponse that = (ExternalAccountGetResponse) o;
        return accounts.equals(that.accounts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), accounts);
    }

    public static final Parcelable.Creator<ExternalAccountGetResponse> CREATOR = new Parcelable.Creator<ExternalAccountGetResponse>() {
        @Override
        public ExternalAccountGetResponse createFromParcel(Parcel in) {
            return new ExternalAccountGetResponse(in);
        }

        @Override
        public ExternalAccountGetResponse[] newArray(int size) {
            return new ExternalAccountGetResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(accounts);
    }
}
