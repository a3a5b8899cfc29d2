package com.galdalor.model.client.insurances.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs Fund.CREATOR, which Android looks up by that field name when rebuilding Fund objects or
 * arrays of them from a Parcel.
 */
public final class FundCreator implements Parcelable.Creator {

    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * Fund#writeToParcel
     *
     * @param source The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    public Fund createFromParcel(Parcel source) {
        return new Fund(source);
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     * initialized to null.
     */
    public Fund[] newArray(int size) {
        return new Fund[size];
    }
}
