package com.galdalor.engagementchannels.core.util

import android.content.Context
import android.text.format.DateUtils
import com.galdalor.engagementchannels.core.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.apache.commons.lang3.StringUtils

object DateDisplayFormatUtil {

    private const val JUST_NOW_LIMIT_IN_MINUTES = 5L

    /**
     * Returns a simple date format. Today, yesterday or tomorrow if applicable, otherwise
     * d MMM yyyy format if the date is not in the same year as the current date.
     * If the date is in the same year as the current date, then it returns in d MMM format.
     *
     * @param date        the date value for to convert to simple date format.
     */
    fun toSimpleDateFormat(context: Context, date: Date): String? {
        // Both calendars use the default time zone and locale, so the year comparison follows the
        // device settings.
        val now = Calendar.getInstance()
        val dateToDisplay = Calendar.getInstance()
        dateToDisplay.time = date

        // Check if the same year or not
        val withYear = !now[Calendar.YEAR].equals(dateToDisplay[Calendar.YEAR])
        // withYear is true only when the calendar years differ. So a date from last December shows
        // its year, and one from this January does not.
        return DateTimeFormatter.toDateForDisplayFormat(
            context,
            date,
            true,
            withYear
        )
    }

    /**
     * Returns a simple date format. Today, yesterday or tomorrow if applicable, otherwise
     * d MMM yyyy format if the with year parameter is true and d MMM format if it is false.
     *
     * @param date        the date value for to convert to simple date format.
     * @param withYear      set to true to append the year parameter.
     */
    fun toSimpleDateFormat(context: Context, date: Date, withYear: Boolean): String? {
        val dateToDisplay = Calendar.getInstance()
        dateToDisplay.time = date
        return DateTimeFormatter.toDateForDisplayFormat(context, date, true, withYear)
    }

    /**
     * Returns current time stamp based on provided date format
     *
     * @param format the date format.
     */
    fun getCurrentTimeStamp(format: String): String {
        // A new formatter is built on each call. An invalid pattern throws
        // IllegalArgumentException from the SimpleDateFormat constructor.
        val formatter: DateFormat = SimpleDateFormat(format, Locale.getDefault())
        val calendar = Calendar.getInstance()
        return formatter.format(calendar.time)
    }

    /**
     * Returns a date and time format: the simple date format followed by " - " and the time.
     *
     * @param date        the date value for to convert to simple date and time string.
     */
    fun toDateAndTimeFormat(context: Context, date: Date, withYear: Boolean): String {
        // Produces, for example, "Today - 14:30". The time follows the device's 12/24-hour
        // setting.
        return toSimpleDateFormat(context, date, withYear) + " - " + DateUtils.formatDateTime(
            context,
            date.time,
            DateUtils.FORMAT_SHOW_TIME
        )
    }

    /**
     * Returns just now, today, tomorrow, yesterday or date based on the given date parameter.
     * If within last 5 minutes its just now.
     * If the date is today, then it returns in today format.
     * If the date is a day after today, then it returns in tomorrow format.
     * If the date is a day before today, then it returns in yesterday format.
     * If the date is in the same year as the current date, then it returns in d MMM format.
     * If the date is not in the same year as the current date, then it returns in d MMM yyyy format.
     *
     * @param date        the date value for to convert to simple date format.
     */
    fun toDetailedDateFormat(context: Context, date: Date): String? {
        val diff = Date().time - date.time
        // TimeUnit.convert truncates, so 4 min 59 s gives 4 and reads as "just now", while exactly
        // 5 min does not. The diff >= 0 check keeps future dates out.
        var isJustNow = TimeUnit.MINUTES.convert(
                diff,
                TimeUnit.MILLISECONDS
        ) < JUST_NOW_LIMIT_IN_MINUTES && diff >= 0
        return if (isJustNow) {
            context.getString(R.string.shared_just_now)
        } else {
            toSimpleDateFormat(context, date)
        }
    }

    /**
     * Returns a graph label format.
     * MMM d
     *
     * @param date the date value for to convert to graph label..
     */
    fun toGraphLabelFormat(context: Context, date: Date): String {
        // capitalize upper-cases the first character, since some locales give the month in lower
        // case. "NA" is used only if capitalize returns null.
        return StringUtils.capitalize(
            DateUtils.formatDateTime(
                context,
                date.time,
                DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR
            )
        ) ?: "NA"
    }

    /**
     * Returns a long date format.
     * dd MMMM yyyy.
     *
     * @param date        the date value for to convert to long date format..
     */
    fun toLongDateFormat(context: Context, date: Date): String? {
        // FORMAT_SHOW_YEAR forces the year even for dates in the current year.
        return DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_YEAR)
    }

    /**
     * Returns a long date and time format.
     * dd MMMM yyyy HH:mm, or only the time if the date is today.
     *
     * @param date        the date value for to convert to the long date and time format..
     */
    fun toLongDateTimeFormat(context: Context, date: Date): String {
        val format = when {
            // Today is checked first, so a same-day date shows only the time, whatever its year.
            DateUtils.isToday(date.time) ->
                DateUtils.FORMAT_SHOW_TIME
            // Date.year counts years since 1900 on both sides, so this is still a plain same-year
            // check.
            date.year == Date().year ->
                (DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR
                        or DateUtils.FORMAT_SHOW_DATE)
            else -> DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE
        }
        return DateUtils.formatDateTime(context, date.time, format)
    }

    /**
     * Returns a standard date format.
     * dd MMM yyyy.
     *
     * @param date  The date parameter to be converted to a standard date format.
     */
    fun toStandardFormat(context: Context, date: Date): String {
        // Like toGraphLabelFormat, but the year is always included.
        return StringUtils.capitalize(
            DateUtils.formatDateTime(
                context,
                date.time,
                DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_YEAR
            )
        ) ?: "NA"
    }

}
