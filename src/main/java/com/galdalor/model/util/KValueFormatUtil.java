package com.galdalor.model.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Utility class to format values of 1000 in a short format.
 * This is used if the value is divisible by 1000 and at least 10000.
 * The value that is formatted will be formatted up to 2 decimal points.
 *
 */
public final class KValueFormatUtil {

    /**
     * The formats go through String.format with the given locale, so the decimal separator follows
     * that locale.
     */
    private static final String FORMAT_INT_K = "%dk"; // 10000 --> 10k
    private static final String FORMAT_FLOAT_K = "%.2fk"; // 12500 --> 12.50k
    private static final String FORMAT_FLOAT = "%.2f"; // 3.456 --> 3.46

    /**
     * Method to format a float as a k value string.
     *
     * @param value Float to format.
     * @return String formatted as k value.
     */
    public static String format(float value) {
        return format(Locale.getDefault(Locale.Category.FORMAT), value);
    }

    /**
     * Method to format a float as a k value string.
     *
     * @param value the input value as a float
     * @return the formatted value as a string
     */
    public static String format(Locale locale, float value) {
        // The cast truncates toward zero, so 10000.7 counts as 10000 and prints "10k".
        int intValue = (int) value;
        int absValue = Math.abs(intValue);

        // The number has at least 5 digits and is a multiple of 1000 - use INT_K format
        if (absValue >= 10000 && absValue % 1000 == 0) {
            // The test uses the absolute value, so -20000 prints "-20k".
            return formatMultipleOf1000(locale, intValue);
        }

        // The number is less then 10
        if (absValue < 10) {
            // After truncation this covers every value strictly between -10 and 10, for example
            // 9.99 and -9.99.
            return formatSmallValue(locale, value);
        }

        // We go on with the same float as passed
        return formatTypicalValue(locale, value);
    }

    private KValueFormatUtil() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException();
    }

    /**
     * Use FLOAT_K format, e.g. 12500 --> 12.50k.
     */
    private static String formatMultipleOf100(Locale locale, int value) {
        return String.format(locale, FORMAT_FLOAT_K, (float) (value) / 1000);
    }

    /**
     * Use INT_K format for a number that is multiple of 1000.
     */
    private static String formatMultipleOf1000(Locale locale, int value) {
        // The division is exact because the caller only passes multiples of 1000.
        return String.format(locale, FORMAT_INT_K, value / 1000);
    }

    /**
     * Use FLOAT format for a number that is lower than 10.
     * For example. 3.456 --> 3.46
     * Whole values are shown without decimals, so 2.00 --> 2.
     *
     * @return Formatted value
     */
    private static String formatSmallValue(Locale locale, float value) {
        // 3.456 gives "3.46". For 2.004, both strings are "2.00", so the value prints as "2".
        String formattedString = String.format(locale, FORMAT_FLOAT, value);
        // Both strings use the same locale, so comparing them does not depend on the decimal
        // separator.
        String integerPartString = String.format(locale, FORMAT_FLOAT, (float) ((int) value));
        if (formattedString.equals(integerPartString)) {
            return getIntegerFormat(locale).format((int) value);
        }
        return formattedString;
    }

    /**
     * In other cases, we only need to show the integer part, so 2345.45 --> 2345, or 3575.14 --> 3575.
     *
     * @return Formatted value
     */
    private static String formatTypicalValue(Locale locale, float value) {
        // The integer instance uses locale grouping and rounds half-even. In Locale.US, 2345.5
        // gives "2,346", 2346.5 gives "2,346", and 12500 gives "12,500".
        return getIntegerFormat(locale).format((double) value);
    }

    /**
     * Get NumberFormat instance with no fraction digits.
     *
     * @return NumberFormat instance with no fraction digits
     */
    private static NumberFormat getIntegerFormat(Locale locale) {
        // A new instance is created on each call, so no NumberFormat state is shared between
        // callers.
        return NumberFormat.getIntegerInstance(locale);
    }
}
