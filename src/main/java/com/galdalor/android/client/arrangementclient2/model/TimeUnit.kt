package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unit of a period: Day, Week, Month or Year.
 * Each constant is sent and read as its [value]; toString() gives the same value, as the query builders use it.
 */
@JsonClass(generateAdapter = false)
enum class TimeUnit(val value: String) {
    @Json(name = "D") D("D"),
    @Json(name = "W") W("W"),
    @Json(name = "M") M("M"),
    @Json(name = "Y") Y("Y");

    override fun toString(): String = value
}
