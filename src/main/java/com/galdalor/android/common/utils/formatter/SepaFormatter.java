package com.galdalor.android.common.utils.formatter;

import androidx.annotation.NonNull;

/**
 * Utility class for SEPA formatting.
 */
public final class SepaFormatter {

    private SepaFormatter() {}

    /**
     * Method to add whitespace to SEPA number after every 4 characters.
     *
     * @param source text to be formatted
     * @return text formatted with whitespace
     */
    @NonNull
    public static String format(@NonNull String source) {
        // Inserts a space at positions 4, 9, 14 and so on. "ABCDEFGHIJ" becomes "ABCD EFGH IJ".
        // Spaces already in those positions are kept, so formatting twice changes nothing. Input
        // of four characters or fewer is returned unchanged.
        StringBuilder sb = new StringBuilder(source);
        int index = 4;

        while (index < sb.length()) {
            if (sb.charAt(index) != ' ') {
                sb.insert(index, " ");
            }
            index += 5;
        }

        return sb.toString();
    }
}
