/*
 * Rebuilds ConsentItem from a Parcel through its Parcel constructor, and creates ConsentItem
 * arrays of the requested size.
 */
package com.galdalor.model.client.consentclient.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConsentItemCreator implements Parcelable.Creator
{
    public ConsentItemCreator()
    {
    }

    @Override
    public ConsentItem createFromParcel(Parcel in)
    {
        return new ConsentItem(in);
    }

    @Override
    public ConsentItem[] newArray(int size)
    {
        return new ConsentItem[size];
    }
}
