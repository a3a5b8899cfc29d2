package com.microblink.entities.recognizers.photopay.slovenia;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognition.NativeLibLoader;
import com.microblink.results.date.DateResult;

/**
 * All settings and results of this recognizer live in a native context. Every getter and setter
 * reads or writes through that context on each call.
 */
public final class SloveniaQrCodePaymentRecognizer extends Recognizer<SloveniaQrCodePaymentRecognizer.Result> {

    static {
        // The native library must be loaded before any native method runs. That includes
        // nativeConstruct, which CREATOR and the constructors call.
        NativeLibLoader.load();
    }

    public final static Parcelable.Creator<SloveniaQrCodePaymentRecognizer> CREATOR = new Parcelable.Creator<SloveniaQrCodePaymentRecognizer>() {
        @Override
        public SloveniaQrCodePaymentRecognizer createFromParcel(Parcel in) {
            // Parcel restore first allocates a fresh native context. The superclass then fills it
            // from the parcel.
            return new SloveniaQrCodePaymentRecognizer(in, constructNativeContext());
        }

        @Override
        public SloveniaQrCodePaymentRecognizer[] newArray(int size) {
            return new SloveniaQrCodePaymentRecognizer[size];
        }
    };

    /**
     * Creates a new native context.
     *
     * @return the native context to pass to the constructor
     */
    public static long constructNativeContext() {
        return nativeConstruct();
    }

    public SloveniaQrCodePaymentRecognizer() {
        // Each new instance owns its own native context from nativeConstruct.
        this(nativeConstruct());
    }

    /**
     * Makes a new instance of the same {@code SloveniaQrCodePaymentRecognizer}.
     * @return The new instance of {@code SloveniaQrCodePaymentRecognizer}.
     */
    @Override
    public SloveniaQrCodePaymentRecognizer clone() {
        // The clone is built on the context returned by nativeCopy. Its Result is bound to that
        // context's result, not to this instance's result.
        return new SloveniaQrCodePaymentRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * Serializes the content of {@code SloveniaQrCodePaymentRecognizer} into byte array.
     * @return The serialized {@code SloveniaQrCodePaymentRecognizer}.
     */
    @Nullable
    @Override
    public byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    /**
     * Deserializes binary data into {@code SloveniaQrCodePaymentRecognizer}.
     * @param data The data obtained from serialize method.
     */
    @Override
    public void deserialize(@NonNull byte[] data) {
        // The data must come from serialize on this recognizer type. It is passed to native code
        // unchecked.
        nativeDeserialize(getNativeContext(), data);
    }

    private static native long nativeCopy(long nativeContext);
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] data);
    private static native boolean slowerThoroughScanNativeGet(long nativeContext);
    private static native void slowerThoroughScanNativeSet(long nativeContext, boolean slowerThoroughScan);

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming from itself is a no-op. Otherwise the native call would get this recognizer's
        // own result context as its source.
        if (this == other) {
            return;
        }
        // Only another SloveniaQrCodePaymentRecognizer is accepted. Its result context is handed
        // to native code, and any other Entity type throws IllegalArgumentException.
        if (other instanceof SloveniaQrCodePaymentRecognizer) {
            nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
        } else {
            throw new IllegalArgumentException("Parameter type has to be SloveniaQrCodePaymentRecognizer");
        }
    }

    @Override
    public void destruct(long nativeContext) {
        // The context arrives as a parameter instead of through getNativeContext. The base class
        // decides which context is released.
        nativeDestruct(nativeContext);
    }

    private static native long nativeConstruct();
    private static native void nativeDestruct(long nativeContext);
    private static native void nativeConsumeResult(long nativeContext, long recognizerContextResult);

    /**
     * Read from native state on every call. Nothing is cached in Java.
     */
    public boolean isSlowerThoroughScan() {
        return slowerThoroughScanNativeGet(getNativeContext());
    }

    public void setSlowerThoroughScan(boolean slowerThoroughScan) {
        slowerThoroughScanNativeSet(getNativeContext(), slowerThoroughScan);
    }

    private SloveniaQrCodePaymentRecognizer(long nativeContext) {
        // The Result wraps the result context nested inside this recognizer's native context. It
        // therefore reflects this recognizer's latest recognition, not a copy.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private SloveniaQrCodePaymentRecognizer(Parcel in, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    /**
     * Read-only view over a native result context. Each getter calls into native code on every
     * call.
     */
    public static final class Result extends Recognizer.Result {
        public final static Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // The native context must exist before readFromParcel, because the parcel data is
                // restored into it.
                Result result = new Result(constructNativeContext());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Creates a new native result context.
         *
         * @return the native context to pass to the constructor
         */
        public static long constructNativeContext() {
            // Inside Result, nativeConstruct resolves to Result's own native method, not the
            // recognizer's method of the same name.
            return nativeConstruct();
        }

        public Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Makes a new instance of the same {@code SloveniaQrCodePaymentRecognizer Result}.
         * @return The new instance of {@code SloveniaQrCodePaymentRecognizer Result}.
         */
        @Override
        public Result clone() {
            // As with nativeConstruct, nativeCopy here is Result's own, so the copy is a result
            // context.
            return new Result(nativeCopy(getNativeContext()));
        }

        /**
         * Serializes the content of {@code SloveniaQrCodePaymentRecognizer Result} into byte array.
         * @return The serialized {@code SloveniaQrCodePaymentRecognizer Result}.
         */
        @Nullable
        @Override
        public byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        /**
         * Deserializes binary data into {@code SloveniaQrCodePaymentRecognizer Result}.
         * @param data The data obtained from serialize method.
         */
        @Override
        public void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        public void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        private static native long nativeConstruct();
        private static native void nativeDestruct(long nativeContext);
        private static native long nativeCopy(long nativeContext);
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native int amountNativeGet(long nativeContext);
        private static native String ibanNativeGet(long nativeContext);
        private static native String recipientNameNativeGet(long nativeContext);
        private static native String recipientStreetNativeGet(long nativeContext);
        private static native String recipientPlaceNativeGet(long nativeContext);
        private static native String purposeCodeNativeGet(long nativeContext);
        private static native String paymentDescriptionNativeGet(long nativeContext);
        private static native DateResult executionDateNativeGet(long nativeContext);
        private static native String referenceNativeGet(long nativeContext);
        private static native boolean depositNativeGet(long nativeContext);
        private static native boolean withdrawNativeGet(long nativeContext);
        private static native DateResult dueDateNativeGet(long nativeContext);
        private static native String payerIbanNativeGet(long nativeContext);
        private static native String payerNameNativeGet(long nativeContext);
        private static native String payerStreetNativeGet(long nativeContext);
        private static native String payerPlaceNativeGet(long nativeContext);
        private static native String payerReferenceNativeGet(long nativeContext);
        private static native String rawResultNativeGet(long nativeContext);

        /**
         * Gets the amount.
         *
         * @return The amount.
         */
        public int getAmount() {
            return amountNativeGet(getNativeContext());
        }

        /**
         * Gets the recipient IBAN.
         *
         * @return the recipient IBAN.
         */
        @NonNull
        public String getIban() {
            return ibanNativeGet(getNativeContext());
        }

        /**
         * Gets the recipient's name.
         *
         * @return the recipient's name.
         */
        @NonNull
        public String getRecipientName() {
            return recipientNameNativeGet(getNativeContext());
        }

        /**
         * Gets the recipient's street.
         *
         * @return the recipient's street.
         */
        @NonNull
        public String getRecipientStreet() {
            return recipientStreetNativeGet(getNativeContext());
        }

        /**
         * Gets the recipient's place.
         *
         * @return the recipient's place.
         */
        @NonNull
        public String getRecipientPlace() {
            return recipientPlaceNativeGet(getNativeContext());
        }

        /**
         * Gets the purpose code.
         *
         * @return The purpose code.
         */
        @NonNull
        public String getPurposeCode() {
            return purposeCodeNativeGet(getNativeContext());
        }

        /**
         * Gets the payment description.
         *
         * @return The payment description.
         */
        @NonNull
        public String getPaymentDescription() {
            return paymentDescriptionNativeGet(getNativeContext());
        }

        /**
         * Gets the execution date.
         *
         * @return the execution date.
         */
        @NonNull
        public DateResult getExecutionDate() {
            return executionDateNativeGet(getNativeContext());
        }

        /**
         * Gets the reference.
         *
         * @return The reference.
         */
        @NonNull
        public String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        /**
         * Gets the deposit.
         *
         * @return true if it is a deposit, otherwise false.
         */
        public boolean isDeposit() {
            // Deposit and withdraw are separate native flags. Each is read independently of the
            // other.
            return depositNativeGet(getNativeContext());
        }

        /**
         * Gets withdraw.
         *
         * @return true if it is withdraw, otherwise false.
         */
        public boolean isWithdraw() {
            return withdrawNativeGet(getNativeContext());
        }

        /**
         * Gets due date.
         *
         * @return due date representation.
         */
        @NonNull
        public DateResult getDueDate() {
            return dueDateNativeGet(getNativeContext());
        }

        /**
         * Gets the IBAN of the payer.
         *
         * @return The IBAN of the payer.
         */
        @NonNull
        public String getPayerIban() {
            return payerIbanNativeGet(getNativeContext());
        }

        /**
         * Gets the name of the payer.
         *
         * @return The name of the payer.
         */
        @NonNull
        public String getPayerName() {
            return payerNameNativeGet(getNativeContext());
        }

        /**
         * Gets the street of the payer.
         *
         * @return the street of the payer.
         */
        @NonNull
        public String getPayerStreet() {
            return payerStreetNativeGet(getNativeContext());
        }

        /**
         * Gets the place of the payer.
         *
         * @return the place of the payer.
         */
        @NonNull
        public String getPayerPlace() {
            return payerPlaceNativeGet(getNativeContext());
        }

        /**
         * Gets the payer's reference.
         *
         * @return payer's reference.
         */
        @NonNull
        public String getPayerReference() {
            return payerReferenceNativeGet(getNativeContext());
        }

        /**
         * Gets the raw result.
         *
         * @return the raw result.
         */
        @NonNull
        public String getRawResult() {
            return rawResultNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            // Returns a fixed label and includes none of the field values.
            return "Slovenia Qr Code Payment Recognizer";
        }
    }
}
