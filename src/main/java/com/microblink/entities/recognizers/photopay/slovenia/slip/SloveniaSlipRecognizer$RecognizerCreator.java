/*
 * Rebuilds a SloveniaSlipRecognizer from a Parcel by reading its settings, creating a new native
 * context from the settings' native context, and passing the parcel on so the constructor reads
 * the remaining state.
 */
package com.microblink.entities.recognizers.photopay.slovenia.slip;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognizers.photopay.slovenia.slip.SlovenianSlipRecognizerSettings;

public final class SloveniaSlipRecognizer$RecognizerCreator implements Parcelable.Creator {

    @Override
    public SloveniaSlipRecognizer createFromParcel(Parcel in) {
        // The settings are read first, so the constructor continues from the parcel's position
        // just after them.
        SlovenianSlipRecognizerSettings settings = in.readParcelable(SlovenianSlipRecognizerSettings.class.getClassLoader());
        return new SloveniaSlipRecognizer(in, settings, SloveniaSlipRecognizer.constructNativeContext(settings.getNativeContext()));
    }

    @Override
    public SloveniaSlipRecognizer[] newArray(int size) {
        return new SloveniaSlipRecognizer[size];
    }
}
