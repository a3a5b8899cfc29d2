package com.galdalor.android.widget.paymentorder.dto.form;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder;

/**
 * The specification interface for a payment order form. Different {@link PaymentOrderFormSpec} implementations
 * describe different requirements and conditions for {@link InitiatePaymentOrder} creation.
 */
public interface PaymentOrderFormSpec extends Parcelable {

    /**
     * Getter for the set of fields that are applicable to this form.
     *
     * @return the set of fields that are applicable to this form.
     */
    @NonNull
    PaymentOrderFieldType[] getFieldTypes();

    /** Internal object to validate occasionally against the parameters. */
    @NonNull
    PaymentSpec getPaymentSpec();

    /**
     * Validate the {@link InitiatePaymentOrder} contents.
     *
     * @param initiatePaymentOrder the payment order to validate.
     * @return {@link ValidationStatus} indicating whether the supplied {@link InitiatePaymentOrder} is valid.
     */
    @NonNull
    ValidationStatus validate(@NonNull InitiatePaymentOrder initiatePaymentOrder, @NonNull Context context);

    /** Validation response entity. */
    final class ValidationStatus {

        /** Set to true if the {@link InitiatePaymentOrder} is valid */
        public final boolean isValid;
        /** The validation message, empty when the {@link InitiatePaymentOrder} is valid */
        public final String message;

        /**
         * The status is immutable. Success statuses built by DefaultFormSpec carry an empty
         * message.
         */
        public ValidationStatus(boolean isValid, String message) {
            this.isValid = isValid;
            this.message = message;
        }
    }
}
