/*
 * Converts between Date values and fixed display or wire strings: day-first short dates, dashed
 * dates, card expiry, month names, filter labels and millisecond timestamps. Each method builds a
 * new SimpleDateFormat per call, so no formatter state is shared between calls or threads. Locale
 * comes from AppConstants or from LanguageUtil's language. The dashed string parser also feeds
 * getDate.
 */
package com.galdalor.model.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.AppConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class DateDisplayFormatUtil {

    public static final String DATE_FORMAT_CURRENT_MONTH = "MMMM";

    public static final String DATE_FORMAT_SHORT = "dd.MM.yyyy";
    public static final String DATE_FORMAT_SHORT_WITH_DASH= "yyyy-MM-dd";

    public static final String DATE_FORMAT_CARD_VALID_THRU = "MM/yy";
    public static final String DATE_FORMAT_CURRENT_MONTH_YEAR = "MM.yyyy";
    /**
     * The quoted 'Z' is literal text, so toTimestampValue writes the time in UTC to match it.
     */
    public static final String DATE_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Same as DATE_TIMESTAMP but with hyphens between hour, minute and second.
     */
    public static final String DATE_TIMESTAMP_2 = "yyyy-MM-dd'T'HH-mm-ss.SSS'Z'";
    public static final String DATE_FORMAT_FILTER = "EEE, MMM yy";

    private DateDisplayFormatUtil() {
    }

    /**
     * Parses a yyyy-MM-dd string and returns its day of month in the default time zone, so
     * "2018-01-21" gives 21. An empty or unparsable string throws NullPointerException.
     */
    public static int getDate(String retrievedDate) {
        Calendar calendar = Calendar.getInstance();
        Date date = toShortDateFormatWithDash(retrievedDate);
        Objects.requireNonNull(date);
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    public static boolean isValidDateFromBackend(String stringDate) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //if not valid, it will throw ParseException
            format.setLenient(false);
            // Non-lenient parsing rejects impossible dates such as "2018-02-30". A null argument
            // also lands in the catch and returns false.
            format.parse(stringDate.trim());
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static String toCardValidThruDateFormat(@NonNull final Date date){
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Two-digit month and year, so a date in January 2018 gives "01/18".
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_CARD_VALID_THRU, AppConstants.getLocale());
        return dateFormat.format(calendar.getTime());
    }

    public static String toCurrentMonthFormat(@NonNull final Date date){
        // Month name is spelled in the app language rather than the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_CURRENT_MONTH, new Locale(LanguageUtil.getLanguage()));
        return dateFormat.format(date);
    }

    public static String toFilterPickerFormat(@NonNull final Date date){
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_FILTER, new Locale(LanguageUtil.getLanguage()));
        return dateFormat.format(date);
    }

    public static String toLongDateFormat(@NonNull final Context context, @NonNull final Date date) {
        // Platform date text for the device locale, with the year always shown.
        return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_YEAR);
    }

    public static String toShortDateFormat(@NonNull final Date date) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_SHORT, AppConstants.getLocale());
        return dateFormat.format(date);
    }

    public static String toShortDateFormatWithDash(@NonNull final Date date) {
        try {
            // Any formatting exception is logged and turned into an empty string.
            final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_SHORT_WITH_DASH, AppConstants.getLocale());
            return dateFormat.format(date);
        } catch (Exception e) {
            BBLogger.error("DateDisplayFormatUtil", e);
            return "";
        }
    }

    public static Date toShortDateFormatWithDash(@NonNull final String dateStr) {
        try {
            // Null or empty input returns null before parsing. Parse failures are logged and also
            // return null, which callers such as getDate must handle.
            if (TextUtils.isEmpty(dateStr))
                return null;
            final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_SHORT_WITH_DASH, AppConstants.getLocale());
            return dateFormat.parse(dateStr);
        } catch (Exception e) {
            BBLogger.error("DateDisplayFormatUtil", e);
            return null;
        }
    }

    public static String toTimestampValue(@NonNull final Date date){
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TIMESTAMP, AppConstants.getLocale());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(calendar.getTime());
    }

     public static String toTimestampValue2(@NonNull final Date date){
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TIMESTAMP_2, AppConstants.getLocale());
        // No time zone is set here, so the device's default zone is used, unlike toTimestampValue.
        return dateFormat.format(calendar.getTime());
    }
}
