/*
 * Lets the Parcelable framework rebuild IssuerItem instances through the Parcel constructor and
 * allocate IssuerItem arrays of a given size.
 */
package com.galdalor.model.client.einvoice.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

public final class IssuerItemCreator implements Parcelable.Creator<IssuerItem> {
    @Override
    public IssuerItem createFromParcel(Parcel source) {
        return new IssuerItem(source);
    }

    @Override
    public IssuerItem[] newArray(int size) {
        return new IssuerItem[size];
    }
}
