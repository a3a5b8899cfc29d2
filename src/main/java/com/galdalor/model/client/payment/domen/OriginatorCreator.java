/*
 * Rebuilds Originator objects from a Parcel through their Parcel constructor and allocates typed
 * arrays; Originator.CREATOR points to this class.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

final class OriginatorCreator implements Parcelable.Creator {

    @Override
    public Originator createFromParcel(Parcel parcel) {
        return new Originator(parcel);
    }

    @Override
    public Originator[] newArray(int size) {
        return new Originator[size];
    }

}
