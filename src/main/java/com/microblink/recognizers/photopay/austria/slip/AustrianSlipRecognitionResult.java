package com.microblink.recognizers.photopay.austria.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;

/**
 * Result of Austrian payment slip recognition.
 */
@SuppressLint("UnknownNullness")
public class AustrianSlipRecognitionResult extends AmountCurrencyResult {

    /**
     * Kept from being stripped or renamed so that native code can construct results through it.
     */
    @Keep
    public AustrianSlipRecognitionResult(long nativeContext, boolean nativeOwnership, boolean nativeOrigin) {
        super(nativeContext, nativeOwnership, nativeOrigin);
    }

    /**
     * Used by CREATOR; the superclass reads every field from the parcel.
     */
    public AustrianSlipRecognitionResult(Parcel parcel) {
        super(parcel);
    }

    /**
     * Lets Parcel rebuild the value as this subclass rather than as the base result type.
     */
    public static final Parcelable.Creator<AustrianSlipRecognitionResult> CREATOR = new Parcelable.Creator<AustrianSlipRecognitionResult>() {
        @Override
        public AustrianSlipRecognitionResult createFromParcel(Parcel parcel) {
            return new AustrianSlipRecognitionResult(parcel);
        }

        @Override
        public AustrianSlipRecognitionResult[] newArray(int size) {
            return new AustrianSlipRecognitionResult[size];
        }
    };

    /**
     * Get the account number on Austrian payment slip.
     * @return recognized account number, null if not recognized.
     */
    @Nullable
    public String getAccountNumber() {
        // Each getter reads one fixed key from the result holder. A missing key gives null for
        // strings and the stated fallback for integers.
        return getResultHolder().getString("Account");
    }

    /**
     * Get the recipient bank code on Austrian payment slip.
     * @return recognized bank code, null if not recognized.
     */
    @Nullable
    public String getBLZ() {
        return getResultHolder().getString("BankCode");
    }

    /**
     * Get the Beleg number on Austrian payment slip.
     * @return recognized Beleg number, null if not recognized.
     */
    @Nullable
    public String getBelegNummer() {
        return getResultHolder().getString("Belegart");
    }

    /**
     * Get type of Austrian document.
     * @return recognized document type, 0 if not recognized.
     */
    @Nullable
    public int getBelegart() {
        // A missing FormID gives 0, which cannot be told apart from a stored 0.
        return getResultHolder().getInt("FormID", 0);
    }

    /**
     * Get customer data on Austrian payment slip.
     * @return recognized customer data, null if not recognized.
     */
    @Nullable
    public String getCustomerData() {
        return getResultHolder().getString("CustomerData");
    }

    /**
     * Get the IBAN on Austria Payment slip.
     * @return recognized IBAN, null if not recognized.
     */
    @Nullable
    public String getIBAN() {
        return getResultHolder().getString("IBAN");
    }

    /**
     * Get payment slip recipient name.
     * @return recognized recipient name, null if not recognized.
     */
    @Nullable
    public String getRecipientName() {
        return getResultHolder().getString("RecipientName");
    }

    /**
     * Get the reference number on Austrian payment slip.
     * @return recognized reference number, null if not recognized.
     */
    @Nullable
    public String getReferenceNumber() {
        return getResultHolder().getString("Reference");
    }

    /**
     * Get the tax number on Austrian payment slip.
     * @return recognized tax number, null if not recognized.
     */
    @Nullable
    public String getTaxNumber() {
        return getResultHolder().getString("TaxNumber");
    }
}
