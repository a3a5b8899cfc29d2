// Stand-in for com.microblink.recognizers.photopay.slovenia.slip.SlovenianSlipRecognitionResult
// (payment-slip scanner SDK, not served here). A stand-in: the fields of a read payment slip.
package com.microblink.recognizers.photopay.slovenia.slip;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;

/**
 * Each getter reads one named string from the result holder, which in this stub holds no keys when
 * the result comes from a native context, as no recognition runs.
 */
public class SlovenianSlipRecognitionResult extends AmountCurrencyResult {

    public SlovenianSlipRecognitionResult(long nativeContext, boolean isEmpty, boolean immutable) {
        super(nativeContext, isEmpty, immutable);
    }

    private SlovenianSlipRecognitionResult(Parcel in) {
        super(in);
    }

    public String getBIC() {
        return getResultHolder().getString("BIC");
    }

    public String getIBAN() {
        return getResultHolder().getString("IBAN");
    }

    public String getPaymentDescription() {
        return getResultHolder().getString("PaymentDescription");
    }

    public String getRecipientName() {
        return getResultHolder().getString("RecipientName");
    }

    public String getReferenceModel() {
        return getResultHolder().getString("ReferenceModel");
    }

    public String getReferenceNumber() {
        return getResultHolder().getString("ReferenceNumber");
    }

    public static final Parcelable.Creator<SlovenianSlipRecognitionResult> CREATOR = new Parcelable.Creator<SlovenianSlipRecognitionResult>() {
        @Override
        public SlovenianSlipRecognitionResult createFromParcel(Parcel in) {
            return new SlovenianSlipRecognitionResult(in);
        }

        @Override
        public SlovenianSlipRecognitionResult[] newArray(int size) {
            return new SlovenianSlipRecognitionResult[size];
        }
    };
}
