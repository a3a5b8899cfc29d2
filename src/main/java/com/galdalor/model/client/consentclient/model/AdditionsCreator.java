/*
 * Rebuilds Additions from a Parcel by calling its Parcel constructor, and supplies sized Additions
 * arrays to Android's Parcelable reader.
 */
package com.galdalor.model.client.consentclient.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdditionsCreator implements Parcelable.Creator
{
    public AdditionsCreator()
    {
    }

    @Override
    public Additions createFromParcel(Parcel in)
    {
        return new Additions(in);
    }

    @Override
    public Additions[] newArray(int size)
    {
        return new Additions[size];
    }
}
