/*
 * Moshi adapter that carries OffsetDateTime as ISO-8601 text with an offset; strings without an
 * offset throw DateTimeParseException when read.
 */
package com.galdalor.android.clients.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.OffsetDateTime

class DateTimeAdapter {

    @FromJson
    fun fromJson(string: String): OffsetDateTime {
        return OffsetDateTime.parse(string)
    }

    @ToJson
    fun toJson(value: OffsetDateTime): String {
        return value.toString()
    }
}
