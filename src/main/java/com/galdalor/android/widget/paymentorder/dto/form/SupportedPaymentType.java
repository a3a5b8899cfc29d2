/*
 * Lists the payment types the form specs support, each paired with a currency code: EUR for SEPA
 * and USD for the three US types.
 */
package com.galdalor.android.widget.paymentorder.dto.form;

import androidx.annotation.NonNull;

public enum SupportedPaymentType {
    SEPA_CREDIT_TRANSFER("EUR"),
    US_DOMESTIC_WIRE("USD"),
    US_FOREIGN_WIRE("USD"),
    EXTERNAL_A2A("USD");

    @NonNull
    private String currency;

    SupportedPaymentType(@NonNull final String currency) {
        this.currency = currency;
    }

    @NonNull
    public String getCurrency() {
        return currency;
    }
}
