package com.galdalor.android.widget.paymentorder.dto.form;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.paymentorder.dto.AccountIdentification;
import com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder;
import com.galdalor.android.client.paymentorder.dto.InitiateTransaction;
import com.galdalor.android.client.paymentorder.dto.SchemeName;

/**
 * The {@link PaymentOrderFormSpec} implementation for the {@link SupportedPaymentType#EXTERNAL_A2A} payment order type.
 */
public final class ExternalA2AFormSpec extends DefaultFormSpec {

    /** {@link Parcelable} CREATOR. */
    public static final Creator<ExternalA2AFormSpec> CREATOR = new Creator<ExternalA2AFormSpec>() {
        // Parcelable needs this CREATOR to rebuild the spec. The parcel constructor is private, so
        // this is the only way to reach it.
        @Override
        public ExternalA2AFormSpec createFromParcel(Parcel source) {
            return new ExternalA2AFormSpec(source);
        }

        @Override
        public ExternalA2AFormSpec[] newArray(int size) {
            return new ExternalA2AFormSpec[size];
        }
    };

    private ExternalA2AFormSpec(Parcel source) {
        super(source);
    }

    /** Global {@link PaymentSpec} variables of the Payment type. */
    public ExternalA2AFormSpec() {
        // The spec takes its currency and type name from the EXTERNAL_A2A constant.
        // checkPaymentType compares against that same name.
        super(PaymentSpec.initSupportedPaymentSpec(SupportedPaymentType.EXTERNAL_A2A));
    }

    /**
     * Checks whether the {@link InitiateTransaction} transaction instruction is correctly instructed according to the
     * {@link ExternalA2AFormSpec} parameters' preconditions.
     *
     * @param initiateTransaction The {@link InitiateTransaction} transaction to initiate, which should abide to the
     *                            preconditions.
     * @return A {@link ValidationStatus} entity
     */
    private ValidationStatus checkInitiateTransaction(InitiateTransaction initiateTransaction) {
        // The checks run in this order and the first missing piece is reported. The counterparty
        // account must use EXTERNAL_ID, while the originator must use ID.
        if (initiateTransaction.getCounterparty() == null) {
            return validationError("initiateTransaction.counterparty: value must not be null");
        } else if (initiateTransaction.getCounterparty().getRole() == null) {
            return validationError("initiateTransaction.counterparty.role: value must not be null");
        } else if (initiateTransaction.getCounterpartyAccount() == null) {
            return validationError("initiateTransaction.counterpartyAccount: value must not be null");
        } else if (initiateTransaction.getCounterpartyAccount().getIdentification() == null) {
            return validationError("initiateTransaction.counterpartyAccountIdentification: value must not be null");
        } else if (initiateTransaction.getCounterpartyAccount().getIdentification().getSchemeName() != SchemeName.EXTERNAL_ID) {
            return validationError("initiateTransaction.counterpartyAccountIdentification.schemeName: value must be 'EXTERNAL_ID'");
        }

        return validationSuccess();
    }

    /**
     * Checks whether the originator account identification
     * is correctly instructed according to the {@link ExternalA2AFormSpec} parameter preconditions.
     *
     * @param accountIdentification The originator {@link AccountIdentification} of the {@link InitiatePaymentOrder},
     *                              which should abide to the preconditions.
     * @return A {@link ValidationStatus} entity
     */
    private ValidationStatus checkSchemeName(@NonNull AccountIdentification accountIdentification) {
        // Only the scheme name is checked here. The caller has already ensured the account itself
        // is non-null.
        if (accountIdentification.getIdentification() == null) {
            return validationError("originatorAccount.identification: value must not be null");
        } else if (accountIdentification.getIdentification().getSchemeName() != SchemeName.ID) {
            return validationError("originatorAccount.identification.schemeName: value must be 'ID'");
        }
        return validationSuccess();
    }

    /**
     * Checks if the originator account used for the created
     * {@link InitiatePaymentOrder} matches the various {@link PaymentOrderFormSpec} requirements.
     *
     * <br>
     * <br>
     * <b>Implementation:</b>
     * <ul>
     *     <li><b>Check originator account:</b> Originator account is present and is correctly instructed.</li>
     * </ul>
     *
     * @param initiatePaymentOrder The {@link InitiatePaymentOrder} to validate
     * @return A {@link ValidationStatus} indicating whether the supplied {@link InitiatePaymentOrder} is valid.
     */
    @NonNull
    @Override
    public ValidationStatus checkOriginatorAccount(@NonNull InitiatePaymentOrder initiatePaymentOrder) {
        // A missing originator account fails here, before the scheme check.
        if (initiatePaymentOrder.getOriginatorAccount() != null) {
            return checkSchemeName(initiatePaymentOrder.getOriginatorAccount());
        }
        return validationError("originatorAccount: value must not be null");
    }

    /**
     * Checks if the payment type used for the created
     * {@link InitiatePaymentOrder} matches the various {@link PaymentOrderFormSpec} requirements.
     *
     * <br>
     * <br>
     * <b>Implementation:</b>
     * <ul>
     *     <li><b>Check payment type:</b> Payment type is EXTERNAL_A2A</li>
     * </ul>
     *
     * @param initiatePaymentOrder The {@link InitiatePaymentOrder} to validate
     * @return A {@link ValidationStatus} indicating whether the supplied {@link InitiatePaymentOrder} is valid.
     */
    @NonNull
    @Override
    public ValidationStatus checkPaymentType(@NonNull InitiatePaymentOrder initiatePaymentOrder) {
        // The payment type must be non-null here. It is compared exactly, and case-sensitively,
        // with the constant name "EXTERNAL_A2A".
        if (! initiatePaymentOrder.getPaymentType().equals(SupportedPaymentType.EXTERNAL_A2A.name())) {
            return validationError("paymentType: value must be EXTERNAL_A2A");
        }

        //Valid payment type.
        return validationSuccess();
    }

    /**
     * A convenience method for checking the correction of internal transaction values which are
     * shared across all payment orders.
     *
     * @param transferTransactionInformation The transfer transaction information instruction.
     * @return A {@link ValidationStatus} indicating whether the supplied validation is valid.
     */
    @NonNull
    @Override
    public ValidationStatus checkTransferInformation(@Nullable final InitiateTransaction transferTransactionInformation, @NonNull Context context) {
        // A null transaction is reported here as well as by the base class, because this method is
        // public and may be called directly.
        if (transferTransactionInformation == null) {
            return validationError("transferTransactionInformation: value must not be null");
        }

        //Check basic parameters
        ValidationStatus basicStatus = checkInstructedAmount(transferTransactionInformation.getInstructedAmount());
        // Passing this check guarantees a non-empty currency code, so the equals call below has a
        // value to work on.
        if (! basicStatus.isValid) {
            return basicStatus;
        }

        //Check USD currency
        if (! transferTransactionInformation.getInstructedAmount().getCurrencyCode().equals("USD")) {
            // The currency is fixed to the literal "USD" rather than read from the payment spec.
            // It is case-sensitive, so "usd" fails.
            return validationError("transferTransactionInformation.instructedAmount.currencyCode: value must be 'USD'");
        }

        //Check on initiate transaction parameters
        ValidationStatus initValidationStatus = checkInitiateTransaction(transferTransactionInformation);
        if (! initValidationStatus.isValid) {
            return initValidationStatus;
        }

        // At this point basicStatus is the success from the amount check.
        return basicStatus;
    }

    @NonNull
    @Override
    public PaymentOrderFieldType[] getFieldTypes() {
        // This is the base field list without BRANCH_CODE and BIC.
        return new PaymentOrderFieldType[]{
            PaymentOrderFieldType.ACCOUNT,
            PaymentOrderFieldType.AMOUNT,
            PaymentOrderFieldType.RECIPIENT,
            PaymentOrderFieldType.ACCOUNT_NUMBER,
            PaymentOrderFieldType.DESCRIPTION,
            PaymentOrderFieldType.SCHEDULE
        };
    }
}
