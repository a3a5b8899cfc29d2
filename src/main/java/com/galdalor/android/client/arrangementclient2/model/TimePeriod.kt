package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Period a balance history is grouped by.
 * Each constant is sent and read as its [value]; toString() gives the same value, as the query builders use it.
 */
@JsonClass(generateAdapter = false)
enum class TimePeriod(val value: String) {
    @Json(name = "DAY") DAY("DAY"),
    @Json(name = "WEEK") WEEK("WEEK"),
    @Json(name = "MONTH") MONTH("MONTH"),
    @Json(name = "YEAR") YEAR("YEAR");

    override fun toString(): String = value
}
