/*
 * Inserts a separator character after every full group of characters in an account number and
 * returns an empty string for null input.
 */
package com.galdalor.model.view.widget.products.util;

import androidx.annotation.Nullable;

/**
 * Formats strings shown in the product summary, such as grouped account numbers.
 */
public final class ProductSummaryStringBuilder {

    private ProductSummaryStringBuilder() {
    }

    public static String formatAccountNumber(@Nullable final String accountNumber,
                                             final int numberOfDigitsPerGroup, final char groupSeparator) {
        if (accountNumber == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder(accountNumber);
        int insertedGroupSeparatorsTimes = 0;
        for (int i = 0; i < accountNumber.length() / numberOfDigitsPerGroup; i++) {
            // Each pass adds the i separators already inserted to the next group boundary; for
            // "12345678" with groups of 4 and a space, inserts at 4 then 9 give "1234 5678 ", and
            // the trailing separator is removed below.
            builder.insert(i + (++insertedGroupSeparatorsTimes * numberOfDigitsPerGroup), groupSeparator);
        }

        if (builder.length() > 0 && builder.charAt(builder.length() - 1) == groupSeparator) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }
}
