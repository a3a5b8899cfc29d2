// Stand-in for com.microblink.fragment.overlay.blinkid.documentverification.
// DocumentVerificationOverlayStrings (identity document scanner SDK, not served here). A stand-in:
// the overlay's texts, carried in a Bundle.
package com.microblink.fragment.overlay.blinkid.documentverification;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DocumentVerificationOverlayStrings implements Parcelable {

    private final Bundle texts;

    public DocumentVerificationOverlayStrings(Bundle texts) {
        this.texts = texts == null ? new Bundle() : texts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(texts);
    }

    public static final Creator<DocumentVerificationOverlayStrings> CREATOR = new Creator<DocumentVerificationOverlayStrings>() {
        @Override
        public DocumentVerificationOverlayStrings createFromParcel(Parcel in) {
            return new DocumentVerificationOverlayStrings(in.readBundle(DocumentVerificationOverlayStrings.class.getClassLoader()));
        }

        @Override
        public DocumentVerificationOverlayStrings[] newArray(int size) {
            return new DocumentVerificationOverlayStrings[size];
        }
    };
}
