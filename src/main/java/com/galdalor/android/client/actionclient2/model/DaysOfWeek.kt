package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Day of the week on which a recurring action runs.
 * Each constant is sent and read as its [value]; toString() gives the same value, as the query builders use it.
 */
@JsonClass(generateAdapter = false)
enum class DaysOfWeek(val value: String) {
    @Json(name = "MONDAY") MONDAY("MONDAY"),
    @Json(name = "TUESDAY") TUESDAY("TUESDAY"),
    @Json(name = "WEDNESDAY") WEDNESDAY("WEDNESDAY"),
    @Json(name = "THURSDAY") THURSDAY("THURSDAY"),
    @Json(name = "FRIDAY") FRIDAY("FRIDAY"),
    @Json(name = "SATURDAY") SATURDAY("SATURDAY"),
    @Json(name = "SUNDAY") SUNDAY("SUNDAY");

    override fun toString(): String = value
}
