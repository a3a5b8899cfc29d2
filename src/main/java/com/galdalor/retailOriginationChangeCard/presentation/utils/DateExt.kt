/*
 * Reformats a yyyy-MM-dd string as dd.MM.yyyy. Input that SimpleDateFormat cannot parse throws
 * ParseException rather than returning an empty string.
 */
package com.galdalor.retailOriginationChangeCard.presentation.utils

import java.text.SimpleDateFormat
import java.util.Locale

fun String.setExactDateFormat(): String {
    val currentFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val date = currentFormat.parse(this)
    val secondFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    return if (date != null) secondFormat.format(date) else ""
}
