/*
 * Formats account and card numbers for display: euro accounts go through the SEPA IBAN formatter,
 * and card numbers go through the product summary grouping helper.
 */
package com.galdalor.model.util;

import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.formatter.SepaFormatter;
import com.galdalor.model.view.widget.products.util.ProductSummaryStringBuilder;

import java.util.Currency;

/**
 * Card and account numbers formatting util
 */
public final class AccountNumberFormatterUtil {

    private AccountNumberFormatterUtil(){

    }

    /**
     * A null currency or any code but "EUR" returns the input unchanged, null included; for euro
     * accounts, formatIBAN turns null or empty into "".
     */
    public static String formatAccountNumber(@Nullable String accountNumber, @Nullable Currency currency) {

        if (currency == null){
            return accountNumber;
        }

        if ("EUR".equals(currency.getCurrencyCode())) {
            return formatIBAN(accountNumber);
        }

        return accountNumber;
    }

    public static String formatCardNumber(@Nullable String cardNumber) {

        if (cardNumber == null || cardNumber.isEmpty()) {
            return "";
        }

        // Delegates with 4 and a space as further arguments.
        return ProductSummaryStringBuilder.formatAccountNumber(cardNumber, 4, ' ');
    }

    public static String formatIBAN(@Nullable String iban) {
        if (iban == null || iban.isEmpty()) {
            return "";
        }

        return SepaFormatter.format(iban);
    }
}
