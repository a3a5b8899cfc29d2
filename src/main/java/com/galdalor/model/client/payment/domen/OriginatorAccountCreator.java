/*
 * Rebuilds OriginatorAccount objects from a Parcel through their Parcel constructor and allocates
 * typed arrays; OriginatorAccount.CREATOR points to this class.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

final class OriginatorAccountCreator implements Parcelable.Creator {

    @Override
    public OriginatorAccount createFromParcel(Parcel parcel) {
        return new OriginatorAccount(parcel);
    }

    @Override
    public OriginatorAccount[] newArray(int size) {
        return new OriginatorAccount[size];
    }

}
