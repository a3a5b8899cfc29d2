/*
 * Validates a SEPA credit transfer order and lists the form fields shown for it, on top of the
 * shared behaviour of DefaultFormSpec. Each check returns a ValidationStatus from validationError
 * or validationSuccess and stops at the first failure. The originator account must use the ID or
 * IBAN scheme. The transfer must pass the amount check and have a counterparty, plus a
 * counterparty account with a name and identification. Its account number must also be accepted by
 * the IBAN validator, which needs an Android Context and so is built on first use and kept in a
 * field.
 */
package com.galdalor.android.widget.paymentorder.dto.form;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.paymentorder.dto.AccountIdentification;
import com.galdalor.android.client.paymentorder.dto.InitiateCounterpartyAccount;
import com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder;
import com.galdalor.android.client.paymentorder.dto.InitiateTransaction;
import com.galdalor.android.client.paymentorder.dto.SchemeName;

/**
 * <h2>OVERVIEW</h2>
 * Provides additional fields (E.g. createContact) and validation functionality
 * for SEPA_CREDIT_TRANSFER.
 *
 * <p>Class overrides {@link DefaultFormSpec} functions to validate
 * all required and optional fields</p>
 */
public final class SEPAFormSpec extends DefaultFormSpec {

    /**
     * Built by checkAccountNumber from the first Context it receives and reused on later checks;
     * the Parcel constructor does not set it, so a restored instance builds a new one on its first
     * account-number check.
     */
    private IBANValidator ibanValidator;

    /**
     * Creates a list of paymentorder fields that are supported for displaying
     * before performing a SEPA payment.
     */
    public SEPAFormSpec() {
        // Passes SEPA_CREDIT_TRANSFER so the spec is built for that payment type, whose enum
        // currency is EUR.
        super(PaymentSpec.initSupportedPaymentSpec(SupportedPaymentType.SEPA_CREDIT_TRANSFER));
    }

    /**
     * Used by CREATOR; all restored state comes from the parent's Parcel constructor.
     */
    private SEPAFormSpec(Parcel in) {
        super(in);
    }

    @NonNull
    @Override
    public PaymentOrderFieldType[] getFieldTypes() {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls; CREATE_CONTACT appears here but not in the domestic wire field list.
        return new PaymentOrderFieldType[]{
                PaymentOrderFieldType.ACCOUNT,
                PaymentOrderFieldType.AMOUNT,
                PaymentOrderFieldType.RECIPIENT,
                PaymentOrderFieldType.ACCOUNT_NUMBER,
                PaymentOrderFieldType.CREATE_CONTACT,
                PaymentOrderFieldType.DESCRIPTION,
                PaymentOrderFieldType.SCHEDULE
        };
    }

    @NonNull
    @Override
    public PaymentOrderFormSpec.ValidationStatus checkPaymentType(@NonNull InitiatePaymentOrder initiatePaymentOrder) {
        // The type string must equal the enum constant's name exactly, e.g. "SEPA_CREDIT_TRANSFER"
        // passes while "sepa_credit_transfer" or "US_DOMESTIC_WIRE" returns the error below.
        if (!initiatePaymentOrder.getPaymentType()
                .equals(SupportedPaymentType.SEPA_CREDIT_TRANSFER.name())) {
            return validationError("paymentType: should be " + SupportedPaymentType.SEPA_CREDIT_TRANSFER.name());
        }
        return validationSuccess();
    }

    @NonNull
    @Override
    public PaymentOrderFormSpec.ValidationStatus checkOriginatorAccount(
            @NonNull InitiatePaymentOrder initiatePaymentOrder) {
        if (initiatePaymentOrder.getOriginatorAccount() == null) {
            return validationError("originatorAccount: null");
        }
        // The null check above is what allows the account to be passed to the @NonNull parameter.
        return checkSchemeName(initiatePaymentOrder.getOriginatorAccount());
    }

    private PaymentOrderFormSpec.ValidationStatus checkSchemeName(@NonNull AccountIdentification accountIdentification) {
        // Identification is checked for null first because the scheme comparison below reads from
        // it; e.g. scheme IBAN or ID passes, while BBAN fails with the must be ID or IBAN message.
        if (accountIdentification.getIdentification() == null) {
            return validationError("account.identification: null");
        } else if ((accountIdentification.getIdentification().getSchemeName() != SchemeName.ID)
                && (accountIdentification.getIdentification().getSchemeName() != SchemeName.IBAN)) {
            return validationError("account.identification.schemeName: must be ID or IBAN");
        }
        return validationSuccess();
    }

    @NonNull
    @Override
    public PaymentOrderFormSpec.ValidationStatus checkTransferInformation(
            @Nullable InitiateTransaction initiateTransaction, @NonNull Context context) {
        if (initiateTransaction == null) {
            return validationError("transferTransactionInformation: null");
        }
        // The Context is passed on because the account-number check may need it to build the IBAN
        // validator.
        return checkCreditTransaction(initiateTransaction, context);
    }

    private PaymentOrderFormSpec.ValidationStatus checkCreditTransaction(InitiateTransaction initiateTransaction,
            @NonNull Context context) {
        // The amount is checked first, so an order with a bad amount reports only the amount error
        // even if the counterparty is also missing.
        PaymentOrderFormSpec.ValidationStatus instructedAmountValidationResult =
                checkInstructedAmount(initiateTransaction.getInstructedAmount());
        if (!instructedAmountValidationResult.isValid) {
            return instructedAmountValidationResult;
        }
        PaymentOrderFormSpec.ValidationStatus checkCreditorValidationResult = checkInitiateTransaction(
                initiateTransaction);

        // When the counterparty parts are all present, the result depends only on the
        // account-number check.
        if (checkCreditorValidationResult.isValid) {
            return checkCounterpartyAccount(initiateTransaction.getCounterpartyAccount(), context);
        }
        // Reached when checkInitiateTransaction failed; these branches return a message for the
        // first missing part, e.g. a null counterparty gives the counterParty message.
        if (initiateTransaction.getCounterparty() == null) {
            return validationError("initiateTransaction.counterParty: null");
        } else if (initiateTransaction.getCounterpartyAccount() == null) {
            return validationError("initiateTransaction.counterpartyAccount: null");
        } else if (TextUtils.isEmpty(initiateTransaction.getCounterpartyAccount().getName())
                || initiateTransaction.getCounterpartyAccount().getIdentification() == null) {
            return validationError("initiateTransaction.counterpartyAccountIdentification: null");
        } else {
            PaymentOrderFormSpec.ValidationStatus checkCounterpartyAccountResult = checkCounterpartyAccount(
                    initiateTransaction.getCounterpartyAccount(),
                    context);
            return checkCounterpartyAccountResult;
        }
    }

    private PaymentOrderFormSpec.ValidationStatus checkCounterpartyAccount(
            InitiateCounterpartyAccount initiateCounterpartyAccount, @NonNull Context context) {

        // Relies on the caller having confirmed that the account and its identification are
        // non-null; the inner identification string is the account number that gets validated.
        return checkAccountNumber(initiateCounterpartyAccount.getIdentification().getIdentification(), context);
    }

    @NonNull
    private PaymentOrderFormSpec.ValidationStatus checkAccountNumber(String accountNumber, @NonNull Context context) {
        // Null or empty input fails before the validator is built, so no Context work is done for
        // blank input.
        if (TextUtils.isEmpty(accountNumber)) {
            return validationError("accountNumber: null or empty");
        }
        if (ibanValidator == null) {
            ibanValidator = new IBANValidator(context);
        }
        return ibanValidator.validateIBAN(accountNumber)
                ? validationSuccess()
                : validationError("accountNumber: invalid");
    }

    /**
     * Checks the counterparty, then the counterparty account, then the account name and
     * identification, returning the first failure; an empty name fails the same way as a missing
     * identification.
     */
    private PaymentOrderFormSpec.ValidationStatus checkInitiateTransaction(InitiateTransaction initiateTransaction) {
        if (initiateTransaction.getCounterparty() == null) {
            return validationError("initiateTransaction.counterparty: null");
        } else if (initiateTransaction.getCounterpartyAccount() == null) {
            return validationError("initiateTransaction.counterpartyAccount: null");
        } else if (TextUtils.isEmpty(initiateTransaction.getCounterpartyAccount().getName())
                || initiateTransaction.getCounterpartyAccount().getIdentification() == null) {
            return validationError("initiateTransaction.counterpartyAccountIdentification: null");
        }
        return validationSuccess();
    }

    /**
     * Required for object serialization.
     */
    @NonNull
    public static final Parcelable.Creator<SEPAFormSpec> CREATOR = new Parcelable.Creator<SEPAFormSpec>() {
        @Override
        public SEPAFormSpec createFromParcel(Parcel source) {
            // Delegates to the private Parcel constructor so the restored spec keeps the parent's
            // state.
            return new SEPAFormSpec(source);
        }

        @Override
        public SEPAFormSpec[] newArray(int size) {
            return new SEPAFormSpec[size];
        }
    };
}
