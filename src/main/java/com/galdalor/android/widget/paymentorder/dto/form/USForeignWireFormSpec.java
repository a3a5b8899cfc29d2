/*
 * Validates a US foreign wire order by reusing the US wire checks for the originator scheme, the
 * amount and the counterparty details, including the branch code. It then also requires a
 * non-empty BIC on the counterparty bank. The payment type must be exactly US_FOREIGN_WIRE. It
 * does not override the field list, so that comes from its parent classes.
 */
package com.galdalor.android.widget.paymentorder.dto.form;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder;
import com.galdalor.android.client.paymentorder.dto.InitiateTransaction;

/**
 * <h2>OVERVIEW</h2>
 * Provides validation functionality (E.g. counterparty bank BIC)
 * for US_FOREIGN_WIRE
 *
 * <p>Class overrides {@link DefaultFormSpec} functions to validate
 * all required and optional fields</p>
 */
public final class USForeignWireFormSpec extends USWireFormSpec {

    /**
     * Creates a list of paymentorder fields that are supported for displaying
     * before performing a US_FOREIGN_WIRE payment.
     */
    public USForeignWireFormSpec() {
        // Passes US_FOREIGN_WIRE so the spec is built for that payment type, whose enum currency
        // is USD.
        super(PaymentSpec.initSupportedPaymentSpec(SupportedPaymentType.US_FOREIGN_WIRE));
    }

    private USForeignWireFormSpec(Parcel in) {
        super(in);
    }

    @NonNull
    @Override
    public PaymentOrderFormSpec.ValidationStatus checkPaymentType(@NonNull InitiatePaymentOrder initiatePaymentOrder) {
        // E.g. "US_FOREIGN_WIRE" passes, while "US_DOMESTIC_WIRE" returns the should be
        // US_FOREIGN_WIRE error.
        if (!initiatePaymentOrder.getPaymentType().equals(SupportedPaymentType.US_FOREIGN_WIRE.name())) {
            return validationError("paymentType: should be " + SupportedPaymentType.US_FOREIGN_WIRE.name());
        }
        return validationSuccess();
    }

    @Override
    public PaymentOrderFormSpec.ValidationStatus checkCreditTransaction(InitiateTransaction initiateTransaction) {
        // The parent checks run first and any failure is returned unchanged, so a missing branch
        // code is reported before a missing BIC.
        PaymentOrderFormSpec.ValidationStatus validationStatus = super.checkCreditTransaction(initiateTransaction);
        if (!validationStatus.isValid) {
            return validationStatus;
        }
        // A parent success requires a counterparty bank with a branch code, so the bank is
        // non-null here; e.g. a branch code with an empty BIC fails with the bic message, and a
        // present BIC returns the parent's success.
        if (initiateTransaction.getCounterpartyBank() == null
                || TextUtils.isEmpty(initiateTransaction.getCounterpartyBank().getBic())) {
            if (TextUtils.isEmpty(initiateTransaction.getCounterpartyBank().getBic())) {
                return validationError("initiateTransaction.counterPartyBank.bic: null");
            }
        }
        return validationStatus;
    }

    /**
     * Required for object serialization.
     */
    @NonNull
    public static final Parcelable.Creator<USForeignWireFormSpec> CREATOR = new Parcelable.Creator<USForeignWireFormSpec>() {
        @Override
        public USForeignWireFormSpec createFromParcel(Parcel source) {
            return new USForeignWireFormSpec(source);
        }

        @Override
        public USForeignWireFormSpec[] newArray(int size) {
            return new USForeignWireFormSpec[size];
        }
    };
}
