/*
 * Instance-based counterpart of the static date helpers. It keeps its own SimpleDateFormat
 * objects: three US-locale ones for parsing and printing wire strings, and three default-locale
 * ones handed out through getters. Display text combines relative day labels, abbreviated platform
 * dates and a 24-hour clock time. Because SimpleDateFormat holds mutable state, each instance's
 * formatters are shared by every call made on that instance.
 */
package com.galdalor.model.util;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public final class DateTimeFormatterUtils {
    private static final String TAG = "DateTimeFormatter";

    private static final int DATE_FLAGS = DateUtils.FORMAT_ABBREV_MONTH;
    private static final int DATE_WITH_NO_YEAR_FLAGS = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR;

	/**
	 * These default-locale formatters are reached only through the getters. Callers receive these
	 * same objects, so changes they make persist in this instance.
	 */
	private final SimpleDateFormat simpleDateAndTimeAndMilisecondsFormat = new SimpleDateFormat(DATE_AND_TIME_AND_MILLISECONDS, Locale.getDefault());
	private final SimpleDateFormat simpleDateAndTimeFormat = new SimpleDateFormat(DATE_AND_TIME, Locale.getDefault());
	private final SimpleDateFormat simpleDateOnlyFormat = new SimpleDateFormat(DATE_ONLY, Locale.getDefault());

	private static final String DATE_AND_TIME_AND_MILLISECONDS = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	private static final String DATE_AND_TIME = "yyyy-MM-dd'T'HH:mm:ss";
	public static final String DATE_ONLY = "yyyy-MM-dd";

	/**
	 * The US locale keeps digits and field text the same whatever the device language.
	 */
	private final DateFormat dateAndTimeAndMilliseconds = new SimpleDateFormat(DATE_AND_TIME_AND_MILLISECONDS, Locale.US);
	private final DateFormat dateAndTime = new SimpleDateFormat(DATE_AND_TIME, Locale.US);
	private final DateFormat dateOnly = new SimpleDateFormat(DATE_ONLY, Locale.US);

	/**
	 * Same relative logic as the static version: if the date plus one day is today, it is
	 * yesterday; if the date minus one day is today, it is tomorrow.
	 */
	public String toDateForDisplayFormat(final Context context, @NonNull final Date date, boolean relAware, boolean showYear) {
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
			return StringUtils.capitalize(DateUtils.formatDateTime(context, date.getTime(), DATE_FLAGS));
		} else {
			return StringUtils.capitalize(DateUtils.formatDateTime(context, date.getTime(), DATE_WITH_NO_YEAR_FLAGS));
		}
	}

	public String toDateForDisplayFormat(final Context context, @NonNull final Date date, boolean relAware) {
		return toDateForDisplayFormat(context, date, relAware, true);
	}

	@Nullable
	private Date fromFormat(@NonNull final String dateString, @NonNull final DateFormat format) {
		try {
			// Other exceptions from parse are not caught and reach the caller.
			return format.parse(dateString);
		} catch (final ParseException pae) {
			BBLogger.error(TAG, pae, pae.getLocalizedMessage());
		}

		return null;
	}

	@Nullable
	public Date fromDateAndTimeAndMillisecondsFormat(@NonNull final String dateString) {
		// Pattern Z expects a numeric offset, so a trailing UTC "Z" is rewritten:
		// "2018-01-21T10:00:00.000Z" becomes "...000+0000" before parsing. Every Z in the string
		// is replaced.
		return fromFormat(dateString.replace("Z", "+0000"), dateAndTimeAndMilliseconds);
	}

	@Nullable
	public Date fromDateAndTimeFormat(@NonNull final String dateString) {
		return fromFormat(dateString, dateAndTime);
	}

	@Nullable
	public Date fromDateOnlyFormat(@NonNull final String dateString) {
		return fromFormat(dateString, dateOnly);
	}

	public SimpleDateFormat getSimpleDateAndTimeAndMilisecondFormat() {
		return simpleDateAndTimeAndMilisecondsFormat;
    }

	public SimpleDateFormat getSimpleDateAndTimeFormat() {
		return simpleDateAndTimeFormat;
	}

	public SimpleDateFormat getSimpleDateOnlyFormat() {
		return simpleDateOnlyFormat;
	}

	public String toDateAndTimeAndMillisecondsFormat(@NonNull final Date date) {
		// Prints a numeric offset such as +0100 for the formatter's default time zone, not a
		// literal Z.
		return dateAndTimeAndMilliseconds.format(date);
	}

	public String toDateAndTimeForDisplayFormat(@NonNull final Context context, @NonNull final Date date) {
		// The day part never shows the year and may be a relative label. A new HH:mm formatter
		// then adds a 24-hour time after a space.
		return String.format("%s %s", toDateForDisplayFormat(context, date, true, false), new SimpleDateFormat("HH:mm", Locale.US).format(date));
	}

	public String toDateOnlyFormat(@NonNull final Date date) {
		return dateOnly.format(date);
	}
}
