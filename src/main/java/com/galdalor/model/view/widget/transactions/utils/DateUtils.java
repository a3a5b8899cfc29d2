/*
 * Date helpers for transaction views. They cover reformatting date strings between patterns,
 * labelling a date as today or yesterday through localized strings, and building formatted bounds
 * for the current month, the previous month and the last seven days. Each period helper takes the
 * current instant from Calendar, adjusts some fields, and formats the result with the app locale.
 * The start-of-day and end-of-day setters and isSameDay are shared building blocks that callers
 * can also use directly.
 */
package com.galdalor.model.view.widget.transactions.utils;

import android.content.Context;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.util.DateTimeFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Providing utility methods to be used to getting specific days.
 */
public final class DateUtils {

    private DateUtils() {
        // Private constructor to prevent creating the instance of this class.
    }

    /**
     * Parses with the input pattern and reformats with the output pattern, both in the device
     * default locale. It throws ParseException when the text does not match the input pattern.
     */
    public static String getDateInSpecificFormat(String inputData, String inputFormat, String outputFormat) throws ParseException {
        SimpleDateFormat inputFormatDate = new SimpleDateFormat(inputFormat);
        Date date = inputFormatDate.parse(inputData);
        SimpleDateFormat outputFormatDate = new SimpleDateFormat(outputFormat);
        return outputFormatDate.format(date);
    }

    public static String getDateInSpecificFormat(Date inputDate, String outputFormat) throws ParseException {
        SimpleDateFormat outputFormatDate = new SimpleDateFormat(outputFormat);
        return outputFormatDate.format(inputDate);
    }

    /**
     * Today and yesterday are matched by calendar day only, so any parsed time of day is ignored.
     * Any other date is formatted with outputFormat. Yesterday is found by moving the day of year
     * back by one, and Calendar carries that across month and year boundaries.
     */
    public static String getDayInSpecificFormat(String inputData, String inputFormat, String outputFormat, Context context) throws ParseException {
        SimpleDateFormat inputFormatDate = new SimpleDateFormat(inputFormat);
        Date date = inputFormatDate.parse(inputData);
        SimpleDateFormat outputFormatDate = new SimpleDateFormat(outputFormat);
        Calendar todayCalendar = Calendar.getInstance();
        Calendar yesterdayCalendar = Calendar.getInstance();
        yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        if (isSameDay(todayCalendar, dateCalendar)) {
            return context.getString(R.string.today);
        } else if (isSameDay(yesterdayCalendar, dateCalendar)) {
            return context.getString(R.string.yesterday);
        } else {
            return outputFormatDate.format(date);
        }
    }

    /**
     * Moves to the month's actual minimum day and to midnight, so the result is the first instant
     * of the current month.
     */
    public static String getFirstDayOfCurrentMonth(String format) {
        Calendar calendar = getCalendarForNow();
        int minDate = calendar.getActualMinimum(Calendar.DATE);
        calendar.set(Calendar.DATE, minDate);
        setTimeToBeginningOfDay(calendar);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, AppConstants.getLocale());
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String geCurrentDate(String format) {
        Calendar cal = getCalendarForNow();
        // Sets the time to 23:59:59.999, the last millisecond of today.
        setTimeToEndofDay(cal);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, AppConstants.getLocale());
        return simpleDateFormat.format(cal.getTime());
    }


    /**
     * Unlike the current-month helper, this leaves the time of day as it is now; only the month
     * and the day change.
     */
    public static String geFirstDayOfPreviousMonth(String format) {
        Calendar cal = Calendar.getInstance();
        // The month is stepped back before the day is set to 1. Calendar.add clamps the day to the
        // target month's length, for example the 31st going back into a 30-day month lands on the
        // 30th, and the next line then moves to the 1st anyway.
        cal.add(Calendar.MONTH, -1);
        // Setting the date to 1st of the month.
        cal.set(Calendar.DATE, 1);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, AppConstants.getLocale());
        return simpleDateFormat.format(cal.getTime());
    }

    /**
     * Steps to day 1 of the previous month first and then takes that month's actual maximum, so
     * the day becomes 28, 29, 30 or 31 as the month requires. The time of day stays as it is now.
     */
    public static String geLastDayOfPreviousMonth(String format) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        // Setting the date to 1st of the month.
        cal.set(Calendar.DATE, 1);
        // Setting the date to the maximum value of days available for that month.
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, AppConstants.getLocale());
        return simpleDateFormat.format(cal.getTime());
    }

    /**
     * The offset is 6 days, so the span from this date through today covers seven calendar days
     * counting today. For example, on the 10th it gives the 4th. The time of day is left as it is
     * now.
     */
    public static String geDateOfSevenDaysAgo(String format) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -6);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, AppConstants.getLocale());
        return simpleDateFormat.format(cal.getTime());
    }

    public static void setTimeToEndofDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    public static void setTimeToBeginningOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Gets the calendar for the current time
     *
     * @return a calendar instance set to the current date and time
     */
    public static Calendar getCalendarForNow() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar;
    }

    /**
     * Comparing era, year and day of year matches whole calendar days, and null on either side
     * gives false. Each field is read in its own calendar's time zone.
     */
    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        if (calendar1 == null || calendar2 == null) {
            return false;
        }

        return calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA)
                && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Extracts the day from the given date string
     *
     * @param dateString String form representation of the date
     * @return day extracted from the given date string
     */
    public static int getDayInMonth(String dateString) {
        // The value 0 is returned when parsing fails or yields null, since no real day of the
        // month is 0.
        int day = 0;

        try {
            Calendar calendar = Calendar.getInstance();
            Date dateTime = DateTimeFormatter.fromDateOnlyFormat(dateString);
            // Turns a null parse result into an exception, so it takes the same logged path as a
            // parse failure.
            Objects.requireNonNull(dateTime);
            calendar.setTime(dateTime);
            day = calendar.get(Calendar.DATE);
        } catch (Exception e) {
            BBLogger.error(DateUtils.class.getSimpleName(), e);
        }

        return day;
    }

}
