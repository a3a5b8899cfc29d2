package com.galdalor.model.util;

import com.galdalor.android.core.utils.BBLogger;

import java.math.BigDecimal;

/**
 * Utility class for number.
 *
 */
public final class NumberUtil {

    /**
     * Constructor.
     */
    private NumberUtil() {
    }

    /**
     * Check if the amount is zero after conversion to BigDecimal.
     *
     * @param rawAmount raw amount
     * @return true if zero, false otherwise
     */
    public static boolean isZeroValue(final String rawAmount) {
        // Returns false for null, empty or non-numeric input, since the parse exception is only
        // logged. compareTo ignores scale, so "0.00" and "-0" both count as zero.
        boolean result = false;
        try {
            BigDecimal amount = new BigDecimal(rawAmount);
            BigDecimal zeroValue = new BigDecimal("0");
            result = amount.compareTo(zeroValue) == 0;
        } catch (Exception e) {
            BBLogger.error("NetworkAssetHolder", e);
        }
        return result;
    }
}
