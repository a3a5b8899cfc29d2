package com.galdalor.android.common.ui.views.utils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Day, week and year checks on Date and Calendar values. Fields are read in each calendar's own
 * time zone and, for getInstance, the device's default locale.
 */
public final class DateUtils {


    /**
     * Get information if date in current week
     *
     * @return inside current week
     */
    public static boolean inCurrentWeek(Date date) {

        // now
        Calendar cal = Calendar.getInstance();
        // WEEK_OF_YEAR depends on the default locale's first day of the week, so the week
        // boundaries follow the device settings.
        int nowWeek = cal.get(Calendar.WEEK_OF_YEAR);
        int nowYear = cal.get(Calendar.YEAR);

        // input date
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);
        int inputWeek = cal2.get(Calendar.WEEK_OF_YEAR);
        int inputYear = cal2.get(Calendar.YEAR);

        // compare year and week
        return nowWeek == inputWeek && nowYear == inputYear;
    }

    /**
     * Compares the MONTH field alone, each calendar read in its own time zone.
     */
    public static boolean inSameMonth(Calendar date, Calendar today) {

        int nowMonth = today.get(Calendar.MONTH);
        int inputMonth = date.get(Calendar.MONTH);

        return nowMonth == inputMonth;
    }

    public static boolean inSameYear(Calendar date, Calendar today) {

        int nowYear = today.get(Calendar.YEAR);
        int inputYear = date.get(Calendar.YEAR);

        return nowYear == inputYear;
    }

    /**
     * Checking if two calendars represent the same day
     *
     * @param date  calendar
     * @param today calendar
     * @return is same day
     */
    public static boolean isSameDay(Calendar date, Calendar today) throws ParseException {

        // Fields are read in each calendar's own zone, so one instant held in two zones can fall
        // on different days.
        int ty = today.get(Calendar.YEAR);
        int tm = today.get(Calendar.MONTH);
        int td = today.get(Calendar.DAY_OF_YEAR);

        int dy = date.get(Calendar.YEAR);
        int dm = date.get(Calendar.MONTH);
        int dd = date.get(Calendar.DAY_OF_YEAR);
        return ty == dy && tm == dm && td == dd;
    }

    /**
     * Get information if date is today
     *
     * @return is today
     */
    public static boolean isToday(Date date) throws ParseException {

        // now
        Calendar cal = Calendar.getInstance();

        // input date
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);

        // A matching year and day of the year pins the date to today's
        // calendar day.
        return isSameDay(cal2, cal);
    }

}
