/*
 * Splits a dash-free activation code into four-character groups joined by dashes.
 */
package com.galdalor.model.util;

import androidx.annotation.NonNull;

public final class ActivationCodeUtil {
    private final static int GROUPS = 4;
    private final static int GROUP_LENGTH = 4;
    private final static String DASH = "-";

    private ActivationCodeUtil() {
    }

    public static String formatActivationCodeString(@NonNull String activationCodeNoDash) {

        for (int i = 0; i < GROUPS; i++) {
            // Dashes go in at indexes 4, 9 and 14 of the growing string: "ABCDEFGHIJKLMNOP"
            // becomes "ABCD-EFGH-IJKL-MNOP".
            int delimiter = i * GROUP_LENGTH + i;
            if (delimiter != 0) {
                try {
                    int index = delimiter - 1;
                    activationCodeNoDash = activationCodeNoDash.substring(0, index)
                            + DASH + activationCodeNoDash.substring(index, activationCodeNoDash.length());
                } catch (StringIndexOutOfBoundsException e) {
                    // Once the index passes the string's end, substring throws and insertion
                    // stops: "ABCDEF" gives "ABCD-EF", and "ABCD" gives "ABCD-".
                    break;
                }
            }
        }
        return activationCodeNoDash.trim();
    }

}
