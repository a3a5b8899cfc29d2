package com.galdalor.android.widget.transactions.core;

import androidx.annotation.Nullable;

import java.util.Locale;

import com.galdalor.android.core.utils.BBLogger;

/**
 * <p> Defines the display style of the transactions and the headers. Supports four possible values: </p>
 * <li>{@link #OVERVIEW} transactions displayed on a single day have the time of booking and the beneficiary shown, and the transactions are grouped by date. This is the default mode.</li>
 * <li>{@link #DETAILS} transactions displayed on a single day have their full details shown, and the transactions are grouped by date.</li>
 * <li>{@link #TURNOVERS} the header shows the cumulative values of transactions belonging to the respective date, and transactions are grouped by date.</li>
 * <li>{@link #CATEGORY_TOTALS} category totals display; transactions here do not contain individual transactions, but a single item per category containing that category's totals.</li>
 */
public enum Mode {
    /**
     * Transactions displayed on a single day have the time of booking and the beneficiary shown, and the transactions are grouped by date. This is the default mode.
     */
    OVERVIEW,
    /**
     *  Transactions displayed on a single day have their full details shown, and the transactions are grouped by date.
     */
    DETAILS,
    /**
     *  The header shows the cumulative values of transactions belonging to the respective date, and transactions are grouped by date.
     */
    TURNOVERS,
    /**
     *  Category totals display; transactions here do not contain individual transactions, but a single item per category containing that category's totals.
     */
    CATEGORY_TOTALS;

    /**
     * Used only in log messages, so keep it in step with the switch cases.
     */
    private static final String SUPPORTED_MODES = "{overview|details|turnovers|categoryTotals}";
    public static final Mode DEFAULT = Mode.OVERVIEW;
    private static final String TAG = "Mode";

    /**
     * Null or unrecognized values never throw. They log an error and fall back to OVERVIEW, so a
     * typo in configuration silently shows the default mode.
     */
    public static Mode getEnum(@Nullable String modeValue) {
        if (modeValue == null) {
            BBLogger.error(TAG, String.format("Mode is not chosen; defaulting to %s. This contract supports the following modes: %s.", DEFAULT.toString(), SUPPORTED_MODES));
            return DEFAULT;
        }

        String lowerCaseModeValue = modeValue.toLowerCase(Locale.ROOT); // matching is case-insensitive

        switch (lowerCaseModeValue) {
            case "overview":
                return OVERVIEW;
            case "details":
                return DETAILS;
            case "turnovers":
                return TURNOVERS;
            // The labels are lower case because the input was lower-cased, so "categoryTotals" and
            // "CATEGORYTOTALS" both match here.
            case "categorytotals":
                return CATEGORY_TOTALS;
            default:
                BBLogger.error(TAG, String.format("Unrecognized mode <%s>; defaulting to %s. This contract supports the following modes: %s", modeValue, DEFAULT.toString(), SUPPORTED_MODES));
                return DEFAULT;
        }
    }
}
