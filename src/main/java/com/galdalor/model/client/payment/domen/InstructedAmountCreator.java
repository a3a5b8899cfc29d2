/*
 * Rebuilds InstructedAmount objects from a Parcel through their Parcel constructor and allocates
 * typed arrays; InstructedAmount.CREATOR points to this class.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

final class InstructedAmountCreator implements Parcelable.Creator {

    @Override
    public InstructedAmount createFromParcel(Parcel parcel) {
        return new InstructedAmount(parcel);
    }

    @Override
    public InstructedAmount[] newArray(int size) {
        return new InstructedAmount[size];
    }

}
