package com.galdalor.model.util;

import androidx.annotation.NonNull;

public final class SerialNumberUtil {

    private static final int GROUPS = 2;

    private static final int GROUP_LENGTH = 5;

    private static final String DASH = "-";

    private SerialNumberUtil() {
        //private constructor, utility class
    }

    /**
     * Returns serial number with a dash inserted after the first group of five characters.
     *
     * @param serialNumberString serial number as wrote in the text field, must be different of null
     * @return formatted string
     */
    public static String formatSerialNumberString(@NonNull String serialNumberString) {
        // Index 0 gives position 0 and is skipped. Index 1 gives position 6, which puts the dash
        // after the fifth character: "ABCDE12345" becomes "ABCDE-12345".
        for (int index = 0; index < GROUPS; index++) {
            int dashPos = index * GROUP_LENGTH + index;
            if (dashPos == 0) continue;

            try {
                // Input shorter than 5 characters throws here and is returned without a dash.
                // Exactly 5 characters gives "ABCDE-".
                final String partOne = serialNumberString.substring(0, dashPos - 1);
                final String partTwo = serialNumberString.substring(dashPos - 1, serialNumberString.length());
                serialNumberString = partOne + DASH + partTwo;
            } catch (StringIndexOutOfBoundsException e) {
                break;
            }
        }
        // trim only strips whitespace at the two ends, never the dash.
        return serialNumberString.trim();
    }

}
