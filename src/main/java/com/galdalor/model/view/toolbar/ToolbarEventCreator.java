/*
 * Rebuilds ToolbarEvent instances from a Parcel through its Parcel constructor and allocates typed
 * arrays for Android's Parcelable machinery.
 */
package com.galdalor.model.view.toolbar;

import android.os.Parcel;
import android.os.Parcelable;

final class ToolbarEventCreator implements Parcelable.Creator<ToolbarEvent> {
    @Override
    public ToolbarEvent createFromParcel(Parcel in) {
        return new ToolbarEvent(in);
    }

    @Override
    public ToolbarEvent[] newArray(int size) {
        return new ToolbarEvent[size];
    }
}
