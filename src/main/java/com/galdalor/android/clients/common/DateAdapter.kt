/*
 * Moshi adapter that carries LocalDate as ISO-8601 date text; malformed strings throw
 * DateTimeParseException when read.
 */
package com.galdalor.android.clients.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.LocalDate

class DateAdapter {

    @FromJson
    fun fromJson(string: String): LocalDate {
        return LocalDate.parse(string)
    }

    @ToJson
    fun toJson(value: LocalDate): String {
        return value.toString()
    }
}
