package com.microblink.recognizers.photopay.belgium.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;

/**
 * Result of Belgian payment slip recognition.
 */
@SuppressLint("UnknownNullness")
public class BelgianSlipRecognitionResult extends AmountCurrencyResult {

    /**
     * Private, so only CREATOR calls it when unparcelling.
     */
    private BelgianSlipRecognitionResult(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<BelgianSlipRecognitionResult> CREATOR = new Parcelable.Creator<BelgianSlipRecognitionResult>() {
        @Override
        public BelgianSlipRecognitionResult createFromParcel(Parcel parcel) {
            return new BelgianSlipRecognitionResult(parcel);
        }

        @Override
        public BelgianSlipRecognitionResult[] newArray(int size) {
            return new BelgianSlipRecognitionResult[size];
        }
    };

    /**
     * Kept from being stripped or renamed so that native code can create results with a native
     * context and ownership flags.
     */
    @Keep
    public BelgianSlipRecognitionResult(long nativeContext, boolean nativeOwnership, boolean nativeOrigin) {
        super(nativeContext, nativeOwnership, nativeOrigin);
    }

    /**
     * Get IBAN on Belgian Payment slip.
     * @return recognized IBAN on Belgian payment slip, null if not recognized.
     */
    @Nullable
    public String getIBAN() {
        // Returns null when the result holder has no such key.
        return getResultHolder().getString("IBAN");
    }

    /**
     * Get payment slip recipient name.
     * @return recognized recipient name on Belgian payment slip, null if not recognized.
     */
    @Nullable
    public String getRecipientName() {
        return getResultHolder().getString("RecipientName");
    }

    /**
     * Get Belgian payment slip reference number.
     * @return recognized Belgian payment slip reference number, null if not recognized.
     */
    @Nullable
    public String getReference() {
        return getResultHolder().getString("Reference");
    }

    /**
     * The parcel carries no file descriptors, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds no fields, so the parcel layout is exactly the superclass's and this override only
        // delegates.
        super.writeToParcel(dest, flags);
    }
}
