/*
 * Converts epoch milliseconds to hour-minute text, parses hour-minute text back, and rewrites a
 * year-month-day string as day.month.year. Every formatter uses the device's default locale and is
 * built anew on each call.
 */
package com.galdalor.androidretailoriginationloan.presentation.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

internal fun convertLongToStringTimeFormat(time: Long): String {
    val date = Date(time)
    val format = SimpleDateFormat("HH:mm", Locale.getDefault())
    return format.format(date)
}

/**
 * The returned Date carries only the hour and minute, and its other fields take the formatter's
 * defaults.
 */
internal fun String.convertStringToDateTimeFormat(): Date? {
    val format = SimpleDateFormat("HH:mm", Locale.getDefault())
    return try {
        format.parse(this)
    } catch (e: Exception) {
        // A string that does not match HH:mm is logged and turned into null rather than thrown.
        Timber.e(e.message.toString())
        null
    }
}

internal fun String.setExactDateFormat() : String{
    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // parse throws when the text does not match yyyy-MM-dd, so the empty-string fallback only
    // covers a null result.
    val inputParse = inputFormat.parse(this)
    val outputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    return inputParse?.let { outputFormat.format(it) } ?: ""
}
