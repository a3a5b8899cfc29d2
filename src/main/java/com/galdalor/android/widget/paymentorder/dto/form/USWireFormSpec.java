/*
 * Shared validation for the US wire payment types, which subclasses extend with their own payment
 * type check. The originator account must use the ID or BBAN scheme. A transfer must pass the
 * amount check and carry a counterparty, a counterparty account with a name and identification,
 * and a counterparty bank with a non-empty branch code. Unlike the SEPA spec, it does not validate
 * the account number, so the Context given to checkTransferInformation is not used.
 * checkCreditTransaction is public so that a subclass can run it and then add checks of its own.
 */
package com.galdalor.android.widget.paymentorder.dto.form;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.paymentorder.dto.AccountIdentification;
import com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder;
import com.galdalor.android.client.paymentorder.dto.InitiateTransaction;
import com.galdalor.android.client.paymentorder.dto.SchemeName;

public abstract class USWireFormSpec extends DefaultFormSpec {

    /**
     * Each subclass passes the PaymentSpec built for its own payment type.
     */
    public USWireFormSpec(@NonNull PaymentSpec paymentSpec) {
        super(paymentSpec);
    }

    /**
     * Called by the subclasses' Parcel constructors; this class reads no extra state from the
     * Parcel.
     */
    public USWireFormSpec(Parcel in) {
        super(in);
    }

    @NonNull
    @Override
    public PaymentOrderFormSpec.ValidationStatus checkOriginatorAccount(
            @NonNull InitiatePaymentOrder initiatePaymentOrder) {
        if (initiatePaymentOrder.getOriginatorAccount() == null) {
            return validationError("originatorAccount: null");
        }
        return checkSchemeName(initiatePaymentOrder.getOriginatorAccount());
    }

    /**
     * A null identification is rejected first because the scheme test reads from it; e.g. BBAN or
     * ID passes, while IBAN fails with the must be ID or BBAN message.
     */
    private PaymentOrderFormSpec.ValidationStatus checkSchemeName(@NonNull AccountIdentification accountIdentification) {
        if (accountIdentification.getIdentification() == null) {
            return validationError("account.identification: null");
        } else if ((accountIdentification.getIdentification().getSchemeName() != SchemeName.ID)
                && (accountIdentification.getIdentification().getSchemeName() != SchemeName.BBAN)) {
            return validationError("account.identification.schemeName: must be ID or BBAN");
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
        // The Context parameter is not forwarded because none of the US checks need it.
        return checkCreditTransaction(initiateTransaction);
    }

    public PaymentOrderFormSpec.ValidationStatus checkCreditTransaction(InitiateTransaction initiateTransaction) {
        // The amount is checked first, so a bad amount is returned before any counterparty check
        // runs.
        PaymentOrderFormSpec.ValidationStatus validationResult = checkInstructedAmount(
                initiateTransaction.getInstructedAmount());
        if (!validationResult.isValid) {
            return validationResult;
        }
        PaymentOrderFormSpec.ValidationStatus initiateTransactionResult = checkInitiateTransaction(initiateTransaction);
        // When every counterparty part, including the branch code, is present, that success is
        // returned directly.
        if (initiateTransactionResult.isValid) {
            return initiateTransactionResult;
        } else if (initiateTransaction.getCounterparty() == null) {
            return validationError("initiateTransaction.counterParty: null");
        } else if (initiateTransaction.getCounterpartyAccount() == null) {
            return validationError("initiateTransaction.counterPartyAccount: null");
        } else if (TextUtils.isEmpty(initiateTransaction.getCounterpartyAccount().getName())
                || initiateTransaction.getCounterpartyAccount().getIdentification() == null) {
            return validationError("initiateTransaction.counterpartyAccountIdentification: null");
        } else {
            if (initiateTransaction.getCounterpartyBank() == null
                    || TextUtils.isEmpty(initiateTransaction.getCounterpartyBank().getBankBranchCode())) {
                return validationError("initiateTransaction.counterpartyBank.bankBranchCode: null");
            }
        }
        return validationResult;
    }

    /**
     * Requires, in order, a counterparty, a counterparty account, a non-empty account name with an
     * identification, and a counterparty bank with a non-empty branch code; an empty string fails
     * the same way as null.
     */
    private PaymentOrderFormSpec.ValidationStatus checkInitiateTransaction(InitiateTransaction initiateTransaction) {
        if (initiateTransaction.getCounterparty() == null) {
            return validationError("initiateTransaction.counterparty: null");
        } else if (initiateTransaction.getCounterpartyAccount() == null) {
            return validationError("initiateTransaction.counterpartyAccount: null");
        } else if (TextUtils.isEmpty(initiateTransaction.getCounterpartyAccount().getName())
                || initiateTransaction.getCounterpartyAccount().getIdentification() == null) {
            return validationError("initiateTransaction.counterpartyAccountIdentification: null");
        } else {
            if (initiateTransaction.getCounterpartyBank() == null
                    || TextUtils.isEmpty(initiateTransaction.getCounterpartyBank().getBankBranchCode())) {
                return validationError("initiateTransaction.counterpartyBank.bankBranchCode: null");
            }
        }
        return validationSuccess();
    }
}
