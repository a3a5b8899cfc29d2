package com.galdalor.androidretailoriginationoverdraft.presentation.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 *  Converts a date from "yyyy-MM-dd" to "dd.MM.yyyy"; returns an empty String if parsing gives no date.
 */
fun String.setExactDateFormat(): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // Text after a valid leading date is ignored. A string with no leading date makes parse throw
    // ParseException.
    val parsedDate = inputFormat.parse(this)
    val outputFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    return if (parsedDate != null) {
        outputFormat.format(parsedDate)
    } else {
        ""
    }
}

/** The same formatting called with the date as argument. */
@JvmName("setExactDateFormatOf")
fun setExactDateFormat(date: String): String = date.setExactDateFormat()
