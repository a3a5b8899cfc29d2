/*
 * Static helpers that move a Date to the first or last millisecond of its calendar day. They use
 * Calendar.getInstance(), so the day is judged in the device's default time zone.
 */
package com.galdalor.android.common.utils.dates;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

/**
 * Day bounds of a date in the device's time zone.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** The same day at 00:00:00.000. */
    @NonNull
    public static Date getAsMidnight(@NonNull Date date) {
        // A new Calendar is made on each call, so calls share no state.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The same day at 23:59:59.999. */
    @NonNull
    public static Date getAsEndOfTheDay(@NonNull Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Using 999 makes an inclusive end bound cover the whole final second of the day.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }
}
