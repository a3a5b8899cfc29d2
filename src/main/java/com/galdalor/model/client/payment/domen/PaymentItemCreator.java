/*
 * Rebuilds PaymentItem objects from a Parcel through their Parcel constructor and allocates typed
 * arrays; PaymentItem.CREATOR points to this class.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentItemCreator implements Parcelable.Creator {

    @Override
    public PaymentItem createFromParcel(Parcel source) {
        return new PaymentItem(source);
    }

    @Override
    public PaymentItem[] newArray(int size) {
        return new PaymentItem[size];
    }

}
