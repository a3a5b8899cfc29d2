/*
 * Builds month-based date ranges and month labels from the device clock and default locale, using
 * a fresh Calendar on each call. determineMonthlyPeriod finds the first instant of the most recent
 * occurrence of the requested month and derives its start and end dates from that instant. The
 * other two methods work on their own.
 */
package com.galdalor.model.view.widget.transactions.utils;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class SpendingDateUtils {

    private SpendingDateUtils() {
        throw new UnsupportedOperationException("SpendingDateUtils class should not be instantiated.");
    }

    /**
     * @param monthsBack {@link Calendar#MONTH} value
     * @return array with 2 dates - the day after the start of the month and the start of the next month
     */
    @NonNull
    public static Date[] determineMonthlyPeriod(final int monthsBack) {
        // Example: called in March with 11 (December), this yields 1 December of the previous year
        // at 00:00:00.000.
        final Calendar calendar = determineMostRecentStartOfMonth(monthsBack);
        // The start date is the 2nd of the month at midnight, for example 2 December 00:00.
        calendar.add(Calendar.DATE, 1);
        final Date startDate = calendar.getTime();

        // The extra day is undone first so that the month is added to the 1st, giving 1 January
        // 00:00 in the December example.
        calendar.add(Calendar.DATE, -1);
        calendar.add(Calendar.MONTH, 1);
        final Date endDate = calendar.getTime();

        return new Date[]{startDate, endDate};
    }

    private static Calendar determineMostRecentStartOfMonth(final int month) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Steps back one month at a time until the month matches, so the argument must be 0 to 11.
        // When it equals the current month, no step is taken and the first of the current month is
        // returned.
        while (calendar.get(Calendar.MONTH) != month) {
            calendar.add(Calendar.MONTH, -1);
        }
        return calendar;
    }

    @SuppressWarnings("PMD.UnnecessaryCaseChange")
    public static Calendar determineStartOfAveragePeriod(final int monthsBack) {
        final Calendar calendar = Calendar.getInstance();
        // Keeps the current day and time. add clamps the day when the target month is shorter, so
        // 31 March minus 1 month gives the last day of February.
        calendar.add(Calendar.MONTH, -monthsBack);
        return calendar;
    }

    @NonNull
    public static String getMonthName(final int monthNumber) {
        final Calendar calendar = Calendar.getInstance();
        // Setting the day to 1 before the month stops a lenient rollover: on the 30th, setting
        // February would otherwise land in March and return the wrong name.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, monthNumber);
        return calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
    }

}
