// Stand-in for com.microblink.recognizers.BaseRecognitionResult (payment-slip scanner SDK, not
// served here). A stand-in: a legacy result whose fields are kept in a ResultHolder (empty when
// made from a native context, as there is no native recognition here).
package com.microblink.recognizers;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseRecognitionResult implements Parcelable {

    private final ResultHolder resultHolder;

    public BaseRecognitionResult(long nativeContext, boolean isEmpty, boolean immutable) {
        Parcel empty = Parcel.obtain();
        empty.writeBundle(new Bundle());
        empty.writeBooleanArray(new boolean[]{false, true});
        empty.setDataPosition(0);
        resultHolder = new BundleResultHolder(empty);
        empty.recycle();
    }

    public BaseRecognitionResult(Parcel in) {
        resultHolder = new BundleResultHolder(in);
    }

    public ResultHolder getResultHolder() {
        return resultHolder;
    }

    public boolean isEmpty() {
        return resultHolder.getKeys().isEmpty();
    }

    public boolean isValid() {
        return !isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        resultHolder.writeToParcel(dest);
    }
}
