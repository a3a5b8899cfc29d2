// Stand-in for com.microblink.recognizers.settings.RecognizerSettings (payment-slip scanner SDK,
// not served here). A stand-in: the settings of a legacy recognizer.
package com.microblink.recognizers.settings;

import android.os.Parcelable;

import com.microblink.recognition.NativeResults;

public abstract class RecognizerSettings implements Parcelable {

    private final long nativeContext = NativeResults.allocate();

    public long getNativeContext() {
        return nativeContext;
    }

    public boolean requiresAutofocus() {
        return false;
    }

    public boolean requiresLandscapeMode() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
