/*
 * Factory Android uses to rebuild IssDtls from a Parcel and to create IssDtls arrays of a
 * requested size.
 */
package com.galdalor.model.client.einvoice.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

public final class IssDtlsCreator implements Parcelable.Creator<IssDtls> {

    @Override
    public IssDtls createFromParcel(Parcel in) { return new IssDtls(in); }

    @Override
    public IssDtls[] newArray(int size) {
        return new IssDtls[size];
    }
}
