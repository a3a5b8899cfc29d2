/*
 * Moshi adapter converting ISO-8601 date text to LocalDate and back with toString; parsing needs
 * API level 26 and throws DateTimeParseException on malformed text.
 */
package com.galdalor.model.view.widget.messagescenter.utils

import android.os.Build
import androidx.annotation.RequiresApi
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate

/**
 * Adapter used to parse json to LocalDate object
 */
object LocalDateAdapter {

    @FromJson
    @RequiresApi(Build.VERSION_CODES.O)
    fun fromJson(string: String) = LocalDate.parse(string)

    @ToJson
    fun toJson(value: LocalDate) = value.toString()
}
