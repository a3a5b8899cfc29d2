/*
 * Parcelable.Creator for PayloadNavigationObject, exposed as its CREATOR. createFromParcel hands
 * the Parcel to the constructor that reads all three strings, and newArray allocates an array of
 * nulls.
 */
package com.galdalor.model.view.widget.productoverview.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadNavigationObjectCreator implements Parcelable.Creator<PayloadNavigationObject> {

    @Override
    public PayloadNavigationObject createFromParcel(Parcel in) {
        return new PayloadNavigationObject(in);
    }

    @Override
    public PayloadNavigationObject[] newArray(int size) {
        return new PayloadNavigationObject[size];
    }

}
