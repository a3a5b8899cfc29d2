/*
 * Shortens amounts for narrow spaces: from one million they are divided and tagged "M", from ten
 * thousand tagged "K", both with at most one decimal; smaller amounts get exactly two decimals.
 * Signs are kept, and thresholds compare absolute values.
 */
package com.galdalor.model.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Short forms of large amounts for small spaces (budget circles): 12500 becomes "12.5K",
 * 2300000 becomes "2.3M"; amounts below ten thousand keep their digits.
 */
public final class LargeNumberFormatter {

    private static final BigDecimal TEN_THOUSAND = BigDecimal.valueOf(10_000);
    private static final BigDecimal THOUSAND = BigDecimal.valueOf(1_000);
    private static final BigDecimal MILLION = BigDecimal.valueOf(1_000_000);

    private LargeNumberFormatter() {
    }

    public static boolean isGreaterThenTenThousand(@Nullable BigDecimal amount) {
        // Uses the absolute value, so -10000 counts as large too; null never does.
        return amount != null && amount.abs().compareTo(TEN_THOUSAND) >= 0;
    }

    @NonNull
    public static String formatNumber(@NonNull Locale locale, @Nullable BigDecimal amount) {
        if (amount == null) {
            return "";
        }
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMaximumFractionDigits(1);
        BigDecimal abs = amount.abs();
        if (abs.compareTo(MILLION) >= 0) {
            // Dividing by a power of ten always terminates, so divide without a rounding mode
            // cannot throw. 2300000 / 1000000 = 2.3 gives "2.3M" in an English locale.
            return format.format(amount.divide(MILLION).doubleValue()) + "M";
        }
        if (abs.compareTo(TEN_THOUSAND) >= 0) {
            // 12500 / 1000 = 12.5 gives "12.5K"; 9999 falls through to the plain branch.
            return format.format(amount.divide(THOUSAND).doubleValue()) + "K";
        }
        // Both limits are set so 950.5 prints "950.50", overriding the one-decimal limit set
        // above.
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        return format.format(amount.doubleValue());
    }
}
