/*
 * Formats and parses dates as ISO date-time strings with an offset, in the UTC time zone. Both
 * public methods build a new formatter through the same factory, so strings written by
 * dateToString use the layout that stringToDate expects.
 */
package com.galdalor.android.client.pfm.utils;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats;
import com.galdalor.android.common.utils.dates.LimitedDateTimeFormat;

import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    private DateUtils() {
        // Do nothing
    }

    /**
     * A new formatter is built on every call, so no formatter state is shared between calls.
     */
    private static LimitedDateTimeFormat createUtcIsoFormat() {
        return DBSDateTimeFormats
            .newIsoOffsetDateTimeInstance(true, TimeZone.getTimeZone("UTC"));
    }

    public static String dateToString(@NonNull Date date) {
        return createUtcIsoFormat().format(date);
    }

    public static Date stringToDate(@NonNull String dateString) throws ParseException {
        // Input that does not match the format raises a ParseException for the caller to handle.
        return createUtcIsoFormat().parse(dateString);
    }

}
