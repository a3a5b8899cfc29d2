// Stand-in for com.microblink.uisettings.options.OcrResultDisplayMode (payment-slip scanner SDK,
// not served here). A stand-in.
package com.microblink.uisettings.options;

import android.os.Parcel;
import android.os.Parcelable;

public enum OcrResultDisplayMode implements Parcelable {
    ANIMATED_DOTS, STATIC_CHARS, NOTHING;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<OcrResultDisplayMode> CREATOR = new Creator<OcrResultDisplayMode>() {
        @Override
        public OcrResultDisplayMode createFromParcel(Parcel in) {
            return values()[in.readInt()];
        }

        @Override
        public OcrResultDisplayMode[] newArray(int size) {
            return new OcrResultDisplayMode[size];
        }
    };
}
