/*
 * Parcelable factory that rebuilds MsgID through its Parcel constructor and makes MsgID arrays of
 * the requested size.
 */
package com.galdalor.model.client.einvoice.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

public final class MsgIDCreator implements Parcelable.Creator<MsgID> {

    @Override
    public MsgID createFromParcel(Parcel in) { return new MsgID(in); }

    @Override
    public MsgID[] newArray(int size) {
        return new MsgID[size];
    }
}
