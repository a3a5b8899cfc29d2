package com.microblink.entities.recognizers.photopay.slovenia.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.recognition.NativeLibLoader;
import com.microblink.recognizers.BaseLegacyRecognizerWrapper;
import com.microblink.recognizers.photopay.slovenia.slip.SlovenianSlipRecognitionResult;
import com.microblink.recognizers.photopay.slovenia.slip.SlovenianSlipRecognizerSettings;

import java.math.BigDecimal;

/**
 * Wraps a legacy SlovenianSlipRecognizerSettings. The read options live on that settings object,
 * and the native context is built from the settings' own native context.
 */
public final class SloveniaSlipRecognizer extends BaseLegacyRecognizerWrapper<SlovenianSlipRecognizerSettings, SloveniaSlipRecognizer.Result> {

    static {
        NativeLibLoader.load();
    }

    /**
     * Parcel restore is handled by a separate creator class. It reads the settings before building
     * the native context.
     */
    public final static Parcelable.Creator<SloveniaSlipRecognizer> CREATOR = new SloveniaSlipRecognizer$RecognizerCreator();

    public SloveniaSlipRecognizer() {
        this(new SlovenianSlipRecognizerSettings());
    }

    @Override
    public SloveniaSlipRecognizer clone() {
        // The settings are cloned first. The new recognizer then gets a native context built from
        // the clone's settings instead of sharing this instance's settings object.
        final SlovenianSlipRecognizerSettings settingsClone = settings.clone();
        return new SloveniaSlipRecognizer(settingsClone, nativeConstruct(settingsClone.getNativeContext()));
    }

    private SloveniaSlipRecognizer(SlovenianSlipRecognizerSettings settings) {
        // The settings' native context must exist before nativeConstruct, because the recognizer
        // is built from it.
        this(settings, nativeConstruct(settings.getNativeContext()));
    }

    public static long constructNativeContext(long nativeSettingsContext) {
        return nativeConstruct(nativeSettingsContext);
    }

    /**
     * Package-private so that SloveniaSlipRecognizer$RecognizerCreator can call it.
     */
    SloveniaSlipRecognizer(Parcel in, SlovenianSlipRecognizerSettings settings, long nativeContext) {
        super(nativeContext, settings, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    /**
     * Native context constructor
     *
     * @param settings      legacy settings instance
     * @param nativeContext native context of the recognizer
     */
    private SloveniaSlipRecognizer(SlovenianSlipRecognizerSettings settings, long nativeContext) {
        // The super argument order here differs from the parcel constructor's, since each calls a
        // different base constructor.
        super(settings, new Result(Entity.nativeGetNativeResultContext(nativeContext)), nativeContext);
    }

    /**
     * Indicates wheter Slovenian slip recognizer should also be looking for payment description on the document
     *
     * @return true if payment description is being read, otherwise false
     */
    public boolean shouldReadPaymentDescription() {
        // This cast holds because every constructor here stores a SlovenianSlipRecognizerSettings.
        return settings.shouldReadPaymentDescription();
    }

    /**
     * Indicates wheter Slovenian slip recognizer should also be looking for recipient name on the document.
     *
     * @return true if recipient's name is being read.
     */
    public boolean shouldReadRecipientName() {
        return settings.shouldReadRecipientName();
    }

    /**
     * Sets will Slovenian slip recognizer also search for payment description on the document.
     *
     * @param readPaymentDescription value specifying if recognizer should also read payment description.
     */
    public void setReadPaymentDescription(boolean readPaymentDescription) {
        settings.setReadPaymentDescription(readPaymentDescription);
    }

    /**
     * Sets will Slovenian slip recognizer also search for recipient name on the document.
     *
     * @param readRecipientName value specifying if recognizer should also read recipient's name.
     */
    public void setReadRecipientName(boolean readRecipientName) {
        settings.setReadRecipientName(readRecipientName);
    }

    public static final class Result extends BaseLegacyRecognizerWrapper.Result {

        public final static Parcelable.Creator<Result> CREATOR = new SloveniaSlipRecognizer$ResultCreator();

        /**
         * Internal native context constructor
         *
         * @param nativeContext native result context
         */
        public Result(long nativeContext) {
            super(nativeContext);
        }

        private Result(Parcel in) {
            // Starts with native context -1. readFromParcel then restores the state from the
            // parcel.
            super(-1);
            readFromParcel(in);
        }

        /**
         * {@inheritDoc}
         * @return new identical copy of the {@link Result}
         */
        @Override
        public BaseLegacyRecognizerWrapper.Result clone() {
            // Declared with the base Result type. Callers need a cast to reach the slip getters.
            return new Result(nativeCopy(getNativeContext()));
        }

        /**
         * Gets the amount of the slip.
         * @return amount on the slip
         */
        public int getAmount() {
            // Every getter below returns 0 or null when there is no legacy result.
            return getLegacyResult() != null ? ((SlovenianSlipRecognitionResult) getLegacyResult()).getAmount() : 0;
        }

        /**
         * Gets the BIC code.
         * @return BIC code
         */
        @Nullable
        public String getBIC() {
            return getLegacyResult() != null ? ((SlovenianSlipRecognitionResult) getLegacyResult()).getBIC() : null;
        }

        /**
         * Gets the currency of the slip.
         * @return currency of the slip.
         */
        @Nullable
        public String getCurrency() {
            return getLegacyResult() != null ? ((SlovenianSlipRecognitionResult) getLegacyResult()).getCurrency() : null;
        }

        /**
         * Gets the IBAN of the recipient.
         * @return IBAN
         */
        @Nullable
        public String getIBAN() {
            return getLegacyResult() != null ? ((SlovenianSlipRecognitionResult) getLegacyResult()).getIBAN() : null;
        }

        /**
         * Parses the extracted amount with respect to the number of decimal places of the
         * base amount unit scaling factor.
         * @return the extracted amount parsed as BigDecimal i.e. 100 eur is returned as 1.00 eur
         */
        @NonNull
        public BigDecimal getParsedAmount() {
            return getLegacyResult() != null ? ((SlovenianSlipRecognitionResult) getLegacyResult()).getParsedAmount() : null;
        }

        /**
         * Gets the payment description if legacy recognizer was configured to read it.
         * @return payment description.
         */
        @Nullable
        public String getPaymentDescription() {
            return getLegacyResult() != null ? ((SlovenianSlipRecognitionResult) getLegacyResult()).getPaymentDescription() : null;
        }

        /**
         * Gets the name of the receipient if legacy recognizer was configured to read it.
         * @return name of the receipient
         */
        @Nullable
        public String getRecipientName() {
            return getLegacyResult() != null ? ((SlovenianSlipRecognitionResult) getLegacyResult()).getRecipientName() : null;
        }

        @Nullable
        public String getReferenceModel() {
            return getLegacyResult() != null ? ((SlovenianSlipRecognitionResult) getLegacyResult()).getReferenceModel() : null;
        }

        /**
         * Gets the reference number.
         * @return reference number.
         */
        @Nullable
        public String getReferenceNumber() {
            return getLegacyResult() != null ? ((SlovenianSlipRecognitionResult) getLegacyResult()).getReferenceNumber() : null;
        }
    }
}
