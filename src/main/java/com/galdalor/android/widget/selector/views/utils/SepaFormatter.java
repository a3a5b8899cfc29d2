/*
 * Splits an IBAN into blocks of four characters separated by single spaces, leaving alone
 * positions that already hold a space.
 */
package com.galdalor.android.widget.selector.views.utils;

import androidx.annotation.NonNull;

public final class SepaFormatter {

    private SepaFormatter() {
        // Helper class
    }

    public static String format(@NonNull final String iban) {
        final StringBuilder input = new StringBuilder(iban);
        // Four characters per group plus the separating space
        final int groupSize = 5;
        // Each insert shifts the rest of the text right, so stepping by five lands on the next
        // gap: "ABCD12345678" becomes "ABCD 12345678", then "ABCD 1234 5678".
        for (int i = groupSize - 1; i < input.length(); i += groupSize) {
            final char spaceCur = input.charAt(i);
            if (spaceCur != ' ') {
                input.insert(i, " ");
            }
        }
        return input.toString();
    }
}
