/*
 * Static helpers that parse and print dates through LimitedDateTimeFormat instances from
 * DBSDateTimeFormats, and render dates as relative or abbreviated display text. Each parse or
 * format call asks a getter for its format, and fromFormat turns a ParseException into a logged
 * null. shotFormatForItemList chains the date-only parser with DateDisplayFormatUtil's day-first
 * printer.
 */
package com.galdalor.model.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dates.DBSDateTimeFormats;
import com.galdalor.android.common.utils.dates.LimitedDateTimeFormat;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public final class DateTimeFormatter {
    private static final String TAG = "DateTimeFormatter";

    private static final int DATE_FLAGS = DateUtils.FORMAT_ABBREV_MONTH;
    private static final int DATE_WITH_NO_YEAR_FLAGS = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR;

    /**
     * Relative labels are tried only when relAware is set. Shifting the date one day forward or
     * back and testing isToday tells yesterday from tomorrow, with today checked first.
     */
    public static String toDateForDisplayFormat(final Context context, @NonNull final Date date, boolean relAware, boolean showYear) {
        if (relAware) {
            if (DateUtils.isToday(date.getTime())) {
                return context.getString(R.string.shared_today);
            } else if (DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS)) {
                return context.getString(R.string.shared_yesterday);
            } else if (DateUtils.isToday(date.getTime() - DateUtils.DAY_IN_MILLIS)) {
                return context.getString(R.string.shared_tomorrow);
            }
        }

        if (showYear) {
            // capitalize upper-cases only the first character, which matters for locales that
            // print month names in lower case.
            return StringUtils.capitalize(DateUtils.formatDateTime(context, date.getTime(), DATE_FLAGS));
        } else {
            return StringUtils.capitalize(DateUtils.formatDateTime(context, date.getTime(), DATE_WITH_NO_YEAR_FLAGS));
        }
    }

    public static String toDateForDisplayFormat(final Context context, @NonNull final Date date, boolean relAware) {
        // Delegates with showYear set to true.
        return toDateForDisplayFormat(context, date, relAware, true);
    }

    private DateTimeFormatter() {
    }

    @Nullable
    public static Date fromDateAndTimeAndMillisecondsFormat(@NonNull final String dateString) {
        return fromFormat(dateString, getDateAndTimeAndMilliseconds());
    }

    @Nullable
    public static Date fromDateAndTimeFormat(@NonNull final String dateString) {
        return fromFormat(dateString, getDateAndTime());
    }

    @Nullable
    public static Date fromDateOnlyFormat(final String dateString) {
        return fromFormat(dateString, getDateOnly());
    }

    @Nullable
    private static Date fromFormat(@NonNull final String dateString, @NonNull final LimitedDateTimeFormat format) {
        try {
            // Only ParseException is caught; any other runtime exception from the format reaches
            // the caller.
            return format.parse(dateString);
        } catch (final ParseException pae) {
            BBLogger.error(TAG, pae, pae.getLocalizedMessage());
        }

        return null;
    }

    private static LimitedDateTimeFormat getDateAndTime() {
        return DBSDateTimeFormats.newIsoLocalDateTimeInstance();
    }

    private static LimitedDateTimeFormat getDateAndTimeAndMilliseconds() {
        return DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true);
    }

    private static LimitedDateTimeFormat getDateOnly() {
        return DBSDateTimeFormats.newIsoLocalDateInstance();
    }

    /**
     * short format like 21.01.2018 for item list template
     */
    public static String shotFormatForItemList(final String dateString) {
        String displayingDate = "";
        // Null, empty or unparsable input leaves the empty string as the result.
        if (!TextUtils.isEmpty(dateString)) {
            final Date date = fromDateOnlyFormat(dateString);
            if (date != null)
                displayingDate = DateDisplayFormatUtil.toShortDateFormat(date);
        }
        return displayingDate;
    }

    public static String toDateAndTimeAndMillisecondsFormat(@NonNull final Date date) {
        // Prints through the same getter that fromDateAndTimeAndMillisecondsFormat parses with.
        return getDateAndTimeAndMilliseconds().format(date);
    }

    public static String toDateOnlyFormat(@NonNull final Date date) {
        return getDateOnly().format(date);
    }
}
