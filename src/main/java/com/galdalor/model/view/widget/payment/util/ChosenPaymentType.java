/*
 * Maps payment type codes to the three names the payment widget uses: "SEPA_CREDIT_TRANSFER"
 * becomes "UPN" and "INTERNAL_PAYMENT" becomes "Internal". Any other code, including another
 * letter case, yields an empty string.
 */
package com.galdalor.model.view.widget.payment.util;

import androidx.annotation.NonNull;

public final class ChosenPaymentType {

    private ChosenPaymentType() {
    }

    public static String getPaymentType(@NonNull final String paymentTyp) {
        switch (paymentTyp) {
            case "UPN":
            case "SEPA_CREDIT_TRANSFER":
                return "UPN";
            case "INTERNAL_PAYMENT":
            case "Internal":
                return "Internal";
            case "FOREIGN_PAYMENT":
                return "FOREIGN_PAYMENT";
            default:
                return "";
        }
    }
}
