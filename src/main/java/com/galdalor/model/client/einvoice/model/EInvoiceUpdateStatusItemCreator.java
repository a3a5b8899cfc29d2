/*
 * Rebuilds EInvoiceUpdateStatusItem objects from a Parcel by calling its Parcel constructor, and
 * allocates typed arrays of the requested size for the Parcelable framework.
 */
package com.galdalor.model.client.einvoice.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class EInvoiceUpdateStatusItemCreator implements Parcelable.Creator<EInvoiceUpdateStatusItem> {
    @Override
    public EInvoiceUpdateStatusItem createFromParcel(Parcel source) {
        return new EInvoiceUpdateStatusItem(source);
    }

    @Override
    public EInvoiceUpdateStatusItem[] newArray(int size) {
        return new EInvoiceUpdateStatusItem[size];
    }
}
