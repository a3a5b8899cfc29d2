/*
 * Converts between Date and text in two shapes: a plain local date, and a date-time with offset
 * built for the UTC zone, both using formatters from DBSDateTimeFormats. Each method returns null
 * for null input without touching a formatter, and asks the factory for a new formatter on every
 * call.
 */
package com.galdalor.android.client.paymentorder.utils;

import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats;

import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

/**
 * @see DBSDateTimeFormats
 */
public final class PaymentOrderDateUtils {

    /**
     * Throwing here stops instances even when this private constructor is reached by reflection.
     */
    private PaymentOrderDateUtils() {
        throw new UnsupportedOperationException();
    }

    public static String formatDate(@Nullable Date input) {
        if (input == null) {
            return null;
        }

        return DBSDateTimeFormats.newIsoLocalDateInstance().format(input);
    }

    public static String formatDateTime(@Nullable Date input) {
        if (input == null) {
            return null;
        }

        return DBSDateTimeFormats.newIsoOffsetDateTimeInstance(
                true, TimeZone.getTimeZone("UTC")).format(input);
    }

    public static Date parseDate(@Nullable String input) throws ParseException {
        if (input == null) {
            return null;
        }

        return DBSDateTimeFormats.newIsoLocalDateInstance().parse(input);
    }

    public static Date parseDateTime(@Nullable String input) throws ParseException {
        if (input == null) {
            return null;
        }

        // Text the formatter cannot read reaches the caller as a ParseException.
        return DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true, TimeZone.getTimeZone("UTC")).parse(input);
    }

}
