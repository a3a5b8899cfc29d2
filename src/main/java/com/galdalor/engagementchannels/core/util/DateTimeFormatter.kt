package com.galdalor.engagementchannels.core.util

import android.content.Context
import android.text.format.DateUtils
import com.galdalor.android.common.utils.dates.DBSDateTimeFormats
import com.galdalor.android.common.utils.dates.LimitedDateTimeFormat
import com.galdalor.android.core.utils.BBLogger
import com.galdalor.engagementchannels.core.R
import java.text.ParseException
import java.util.Date
import java.util.TimeZone
import org.apache.commons.lang3.StringUtils

internal object DateTimeFormatter {

    private const val TAG = "DateTimeFormatter"

    private const val dateFlags = (DateUtils.FORMAT_SHOW_DATE
            or DateUtils.FORMAT_ABBREV_MONTH)

    /**
     * FORMAT_NO_YEAR hides the year even when the date is in another year.
     */
    private const val dateWithNoYearFlags = (DateUtils.FORMAT_SHOW_DATE
            or DateUtils.FORMAT_ABBREV_MONTH
            or DateUtils.FORMAT_NO_YEAR)

    /**
     * FORMAT_SHOW_YEAR forces the year even for dates in the current year.
     */
    private const val dateWithYearFlags = (DateUtils.FORMAT_SHOW_DATE
            or DateUtils.FORMAT_ABBREV_MONTH
            or DateUtils.FORMAT_SHOW_YEAR)

    /**
     * Converts a Date to a simple date format e.g. Today, Yesterday, Tomorrow, d MMM
     * based on existing Android date formats but with more relative date descriptions.
     *
     * @param context The android Context associated.
     * @param date The date parameter to be converted.
     * @return a simple date format
     */
    @JvmOverloads
    fun toDateForDisplayFormat(
        context: Context,
        date: Date,
        relative: Boolean,
        withYear: Boolean = true
    ): String? {
        // Each check shifts the date by one day and asks whether the result is today. For example,
        // 10 June 09:00 plus 24 h is 11 June 09:00, so on 11 June it reads "Yesterday". When
        // relative is false, the absolute format is always used.
        if (relative) {
            if (DateUtils.isToday(date.time)) {
                return context.getString(R.string.shared_today)
            }
            if (DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS)) {
                return context.getString(R.string.shared_yesterday)
            }
            if (DateUtils.isToday(date.time - DateUtils.DAY_IN_MILLIS)) {
                return context.getString(R.string.shared_tomorrow)
            }
        }
        // Capitalised because some locales give an abbreviated month in lower case at the start of
        // the text.
        return if (withYear) StringUtils.capitalize(
            DateUtils.formatDateTime(
                context, date.time, dateWithYearFlags
            )
        ) else StringUtils.capitalize(
            DateUtils.formatDateTime(
                context, date.time, dateWithNoYearFlags
            )
        )
    }

    /**
     * Creates a date object from text for a specific date format
     */
    private fun fromFormat(text: String, format: LimitedDateTimeFormat): Date? {
        // Only ParseException is caught. It is logged and turned into null, and any other
        // exception from parse propagates.
        return try {
            format.parse(text)
        } catch (ex: ParseException) {
            BBLogger.error(TAG, ex, ex.localizedMessage ?: ex.toString())
            null
        }
    }
    /**
     * Formats the date in ISO standard format without milliseconds and timezone:
     * yyyy-MM-dd'T'HH:mm:ss. No timezone is applied.
     */
    private val dateAndTime: LimitedDateTimeFormat
        get() {
            // The getter builds a new instance on every access, so no format object is shared
            // between calls.
            val dateFormat: LimitedDateTimeFormat =
                DBSDateTimeFormats.newIsoLocalDateTimeInstance()
            return dateFormat
        }

    /**
     * Formats date in ISO standard format with milliseconds and timezone:
     * yyyy-MM-dd'T'HH:mm:ss.SSSXXX.
     */
    private val dateAndTimeAndMilliseconds: LimitedDateTimeFormat
        get() = DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true)
    private val dateAndTimeAndMillisecondsRfcTimeZone: LimitedDateTimeFormat
        get() = DBSDateTimeFormats.newIsoOffsetDateTimeInstance(true, false)
    private val dateAndTimeAndMillisecondsTimeZone: LimitedDateTimeFormat
        get() {
            // Pinned to UTC, so the output does not depend on the device time zone.
            return DBSDateTimeFormats.newIsoOffsetDateTimeInstance(TimeZone.getTimeZone("UTC"))
        }

    /**
     * Formats date in ISO standard format without time and timezone.
     * yyyy-MM-dd.
     */
    private val dateOnly: LimitedDateTimeFormat
        get() {
            return DBSDateTimeFormats.newIsoLocalDateInstance()
        }

    /**
     * Converts a String and extract the date information using the ISO standard format with milliseconds and timezone:
     * yyyy-MM-dd'T'HH:mm:ss.SSSXXX.
     *
     * @param date the String parameter to be converted to a date.
     * @return a Date object and null if invalid format
     */
    fun fromDateAndTimeAndMillisecondsFormat(date: String): Date? {
        // Returns null, after logging, when the text does not match the pattern.
        return fromFormat(date, dateAndTimeAndMilliseconds)
    }

    /**
     * Converts a String and extract the date information using the ISO standard format with milliseconds and
     * an RFC timezone.
     *
     * @param date the String parameter to be converted to a date.
     * @return a Date object and null if invalid format
     */
    fun fromDateAndTimeAndMillisecondsFormatWithRfcTimeZone(date: String): Date? {
        return fromFormat(date, dateAndTimeAndMillisecondsRfcTimeZone)
    }

    /**
     * Converts a String and extract the date information using the ISO standard format without milliseconds and timezone:
     * yyyy-MM-dd'T'HH:mm:ss. No timezone is applied.
     *
     * @param date the String parameter to be converted to a date.
     * @return a Date object and null if invalid format
     */
    fun fromDateAndTimeFormat(date: String): Date? {
        return fromFormat(date, dateAndTime)
    }

    /**
     * Converts a String and extract the date information using the ISO standard format without time and timezone:
     * yyyy-MM-dd. No timezone is applied.
     *
     * @param date the String parameter to be converted to a date.
     * @return a Date object and null if invalid format
     */
    fun fromDateOnlyFormat(date: String): Date? {
        return fromFormat(date, dateOnly)
    }

    /**
     * Converts a Date to a String by formatting the date using the ISO standard format with milliseconds and timezone:
     * yyyy-MM-dd'T'HH:mm:ss.SSSXXX.
     *
     * @param date the Date parameter to be converted to a String.
     * @return a formatted String with the value the same as the Date
     */
    fun toDateAndTimeAndMillisecondsFormat(date: Date): String {
        return dateAndTimeAndMilliseconds.format(date)
    }

    /**
     * Converts a Date to a String by formatting the date using the ISO standard format with milliseconds and
     * the UTC timezone.
     *
     * @param date the Date parameter to be converted to a String.
     * @return a formatted String with the value the same as the Date
     */
    fun toDateAndTimeAndMillisecondsFormatWithTimeZone(date: Date): String {
        // Unlike toDateAndTimeAndMillisecondsFormat, the offset written here is always the UTC
        // one.
        return dateAndTimeAndMillisecondsTimeZone.format(date)
    }

    /**
     * Converts a Date to a String by formatting the date using the ISO standard short format without time and timezone:
     * yyyy-MM-dd (without timezone applied).
     *
     * @param date the Date parameter to be converted to a String.
     * @return a formatted String with the value the same as the Date
     */
    fun toDateOnlyFormat(date: Date): String {
        return dateOnly.format(date)
    }
}
