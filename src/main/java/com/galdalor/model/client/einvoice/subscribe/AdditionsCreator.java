/*
 * Parcelable factory for Additions: createFromParcel defers to the Parcel constructor, and
 * newArray makes an array of the given size filled with nulls.
 */
package com.galdalor.model.client.einvoice.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdditionsCreator implements Parcelable.Creator<Additions> {

    @Override
    public Additions createFromParcel(Parcel in) { return new Additions(in); }

    @Override
    public Additions[] newArray(int size) {
        return new Additions[size];
    }
}
