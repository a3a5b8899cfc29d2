/*
 * Reformats a yyyy-MM-dd string into dd.MM.yyyy. Input that cannot be parsed makes parse throw.
 */
package com.galdalor.retailOriginationCard.presentation.utils

import java.text.SimpleDateFormat
import java.util.Locale

internal fun String.setExactDateFormat(): String {
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(this)
    val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    return date?.let { format.format(it) } ?: ""
}
