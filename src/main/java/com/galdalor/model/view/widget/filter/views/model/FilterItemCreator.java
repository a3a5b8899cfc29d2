/*
 * Parcelable.Creator that rebuilds FilterItem through its Parcel constructor.
 */
package com.galdalor.model.view.widget.filter.views.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FilterItemCreator implements Parcelable.Creator<FilterItem> {

    @Override
    public FilterItem createFromParcel(Parcel parcel) {
        return new FilterItem(parcel);
    }

    @Override
    public FilterItem[] newArray(int i) {
        // Returns an array of i null slots for the Parcel framework to fill.
        return new FilterItem[i];
    }
}
