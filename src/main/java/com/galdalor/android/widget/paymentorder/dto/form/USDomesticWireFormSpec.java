package com.galdalor.android.widget.paymentorder.dto.form;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder;

/**
 * <h2>OVERVIEW</h2>
 * Provides additional fields (E.g. branchCode) and validation functionality
 * for US_DOMESTIC_WIRE
 *
 * <p>Class overrides {@link DefaultFormSpec} functions to validate
 * all required and optional fields</p>
 */
public final class USDomesticWireFormSpec extends USWireFormSpec {

    /**
     * Creates a list of paymentorder fields that are supported for displaying
     * before performing a US_DOMESTIC_WIRE payment.
     */
    public USDomesticWireFormSpec() {
        // Uses the US_DOMESTIC_WIRE payment spec, whose currency is USD.
        super(PaymentSpec.initSupportedPaymentSpec(SupportedPaymentType.US_DOMESTIC_WIRE));
    }

    private USDomesticWireFormSpec(Parcel in) {
        super(in);
    }

    @NonNull
    @Override
    public PaymentOrderFieldType[] getFieldTypes() {
        // Unlike SEPA, this list has no CREATE_CONTACT and adds BRANCH_CODE, which USWireFormSpec
        // validation requires on the counterparty bank.
        return new PaymentOrderFieldType[]{
                PaymentOrderFieldType.ACCOUNT,
                PaymentOrderFieldType.AMOUNT,
                PaymentOrderFieldType.RECIPIENT,
                PaymentOrderFieldType.ACCOUNT_NUMBER,
                PaymentOrderFieldType.DESCRIPTION,
                PaymentOrderFieldType.SCHEDULE,
                PaymentOrderFieldType.BRANCH_CODE
        };
    }

    @NonNull
    @Override
    public PaymentOrderFormSpec.ValidationStatus checkPaymentType(@NonNull InitiatePaymentOrder initiatePaymentOrder) {
        // The payment type must equal "US_DOMESTIC_WIRE" exactly, matching case.
        if (!initiatePaymentOrder.getPaymentType().equals(SupportedPaymentType.US_DOMESTIC_WIRE.name())) {
            return validationError("paymentType: should be " + SupportedPaymentType.US_DOMESTIC_WIRE.name());
        }
        return validationSuccess();
    }

    /**
     * Required for object serialization.
     */
    @NonNull
    public static final Parcelable.Creator<USDomesticWireFormSpec> CREATOR = new Parcelable.Creator<USDomesticWireFormSpec>() {
        // Restores state through the private Parcel constructor, which delegates to
        // USWireFormSpec.
        @Override
        public USDomesticWireFormSpec createFromParcel(Parcel source) {
            return new USDomesticWireFormSpec(source);
        }

        @Override
        public USDomesticWireFormSpec[] newArray(int size) {
            return new USDomesticWireFormSpec[size];
        }
    };
}
