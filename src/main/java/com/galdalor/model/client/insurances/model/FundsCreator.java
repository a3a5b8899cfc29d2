package com.galdalor.model.client.insurances.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs Funds.CREATOR, which Android looks up by that field name when rebuilding Funds objects or
 * arrays of them from a Parcel.
 */
public final class FundsCreator implements Parcelable.Creator {

    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * Funds#writeToParcel
     *
     * @param source The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    public Funds createFromParcel(Parcel source) {
        return new Funds(source);
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     * initialized to null.
     */
    public Funds[] newArray(int size) {
        return new Funds[size];
    }

}
