package com.galdalor.android.widget.paymentorder.dto.form;

/**
 * The possible payment order form components which
 * can be shown in a form.
 */
public enum PaymentOrderFieldType {
    /** The {@link com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder.Builder#setOriginatorAccount(AccountIdentification)} EditText value. */
    ACCOUNT,
    /** The {@link com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder.Builder#setTransferTransactionInformation(InitiateTransaction)} EditText value. */
    AMOUNT,
    /** Custom recipient {@link EditText}. */
    RECIPIENT,
    /** The {@link InitiatePaymentOrder} account number {@link EditText}. */
    ACCOUNT_NUMBER,
    /** The {@link InitiatePaymentOrder} description {@link EditText}. */
    DESCRIPTION,
    /** The {@link InitiatePaymentOrder} scheduling spinners include transfer frequency enums, payment mode and their
     * respective values. */
    SCHEDULE,
    /** The {@link InitiatePaymentOrder} routing code {@link EditText}. */
    BRANCH_CODE,
    /** The {@link InitiatePaymentOrder} swift/BIC code {@link EditText}. */
    BIC,
    /** Custom create contact {@link android.view.View} */
    CREATE_CONTACT
}
