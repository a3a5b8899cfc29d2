/*
 * Lets Additions.CREATOR rebuild Additions objects by handing the Parcel to the Parcel
 * constructor, and supplies typed arrays of a given size.
 */
package com.galdalor.model.client.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdditionsCreator implements Parcelable.Creator<Additions> {

    public AdditionsCreator() {
    }

    @Override
    public Additions createFromParcel(Parcel in) {
        return new Additions(in);
    }

    @Override
    public Additions[] newArray(int size) {
        return new Additions[size];
    }
}
