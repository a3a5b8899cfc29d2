/*
 * Rebuilds Recurrence objects from a Parcel for Recurrence.CREATOR via its Parcel constructor, and
 * allocates arrays of the requested size.
 */
package com.galdalor.model.client.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecurrenceCreator implements Parcelable.Creator<Recurrence> {

    public RecurrenceCreator() {
    }

    @Override
    public Recurrence createFromParcel(Parcel in) {
        return new Recurrence(in);
    }

    @Override
    public Recurrence[] newArray(int size) {
        return new Recurrence[size];
    }
}
