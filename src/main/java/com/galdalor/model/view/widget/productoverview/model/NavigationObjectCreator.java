/*
 * Parcelable.Creator for NavigationObject. createFromParcel delegates to the Parcel constructor,
 * and newArray returns an array of the requested size with every slot null.
 */
package com.galdalor.model.view.widget.productoverview.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class NavigationObjectCreator implements Parcelable.Creator<NavigationObject> {

    @Override
    public NavigationObject createFromParcel(Parcel in) {
        return new NavigationObject(in);
    }

    @Override
    public NavigationObject[] newArray(int size) {
        return new NavigationObject[size];
    }

}
