package com.galdalor.android.widget.paymentorder.dto.form;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * This class contains the internal specification for payment types that widget can handle. It contains global
 * {@link InitiatePaymentOrder} variables of the Payment type.
 */
public final class PaymentSpec implements Parcelable {

    /** {@link Parcelable} CREATOR */
    public static final Creator<PaymentSpec> CREATOR = new Creator<PaymentSpec>() {
        // Parcelable needs this CREATOR. It is the only caller of the private parcel constructor.
        @Override
        public PaymentSpec createFromParcel(Parcel source) {
            return new PaymentSpec(source);
        }

        @Override
        public PaymentSpec[] newArray(int size) {
            return new PaymentSpec[size];
        }
    };

    /** Currency Code */
    @NonNull
    private final String currencyCode;
    /** Payment type from the object {@link SupportedPaymentType} */
    @NonNull
    private final String paymentType;

    /**
     * The read order must match writeToParcel: currency first, then type.
     */
    private PaymentSpec(Parcel source) {
        currencyCode = source.readString();
        paymentType = source.readString();
    }

    /**
     * Constructor for a {@link PaymentSpec} default definition
     *
     * @param currencyCode Acceptable currency for the specific payment type
     * @param paymentType  Payment type
     */
    public PaymentSpec(@NonNull String currencyCode, @NonNull String paymentType) {
        this.currencyCode = currencyCode;
        this.paymentType = paymentType;
    }

    /**
     * Default payment specification for all {@link SupportedPaymentType} payment types. Simply initialises a
     * {@link PaymentSpec} with the {@link SupportedPaymentType} name and currency.
     * <p></p>
     *
     * @param paymentType The {@link SupportedPaymentType} to initialise the representative specification for
     * @return the {@link PaymentSpec} specification containing the currency code and paymentType.
     */
    @NonNull
    public static PaymentSpec initSupportedPaymentSpec(@NonNull SupportedPaymentType paymentType) {
        // The enum name, not a display label, becomes paymentType. Form specs compare the order's
        // payment type against this same name.
        return new PaymentSpec(paymentType.getCurrency(), paymentType.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentSpec)) {
            return false;
        }

        PaymentSpec that = (PaymentSpec) o;

        // Both fields take part, and hashCode uses the same two, so specs with equal values are
        // interchangeable as map keys.
        return Objects.equals(currencyCode, that.currencyCode) &&
            Objects.equals(paymentType, that.paymentType);
    }

    /**
     * Returns the specification currency code for a {@link PaymentOrderFormSpec} implementation.
     *
     * @return the currency code as a String value
     */
    @NonNull
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Getter for a {@link PaymentOrderFormSpec} implementation paymentType String value.
     *
     * @return The String representation of the {@link SupportedPaymentType} paymentType being referenced
     */
    @NonNull
    public String getPaymentType() {
        return paymentType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(currencyCode, paymentType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the one the parcel constructor relies on.
        dest.writeString(currencyCode);
        dest.writeString(paymentType);
    }
}
