// Stand-in for the payment-slip scanner SDK's SloveniaSlipRecognizer$ResultCreator (com.microblink,
// not served here; its RecognizerCreator twin is in src/main/java). A stand-in: restores a result
// from a parcel as the result's own parcel constructor does.
package com.microblink.entities.recognizers.photopay.slovenia.slip;

import android.os.Parcel;
import android.os.Parcelable;

public final class SloveniaSlipRecognizer$ResultCreator implements Parcelable.Creator<SloveniaSlipRecognizer.Result> {

    @Override
    public SloveniaSlipRecognizer.Result createFromParcel(Parcel in) {
        SloveniaSlipRecognizer.Result result = new SloveniaSlipRecognizer.Result(-1);
        result.readFromParcel(in);
        return result;
    }

    @Override
    public SloveniaSlipRecognizer.Result[] newArray(int size) {
        return new SloveniaSlipRecognizer.Result[size];
    }
}
