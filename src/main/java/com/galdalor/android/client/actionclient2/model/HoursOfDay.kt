package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Hour of the day (0-23) at which a recurring action runs.
 * Each constant is sent and read as its [value]; toString() gives the same value, as the query builders use it.
 */
@JsonClass(generateAdapter = false)
enum class HoursOfDay(val value: String) {
    @Json(name = "0") _0("0"),
    @Json(name = "1") _1("1"),
    @Json(name = "2") _2("2"),
    @Json(name = "3") _3("3"),
    @Json(name = "4") _4("4"),
    @Json(name = "5") _5("5"),
    @Json(name = "6") _6("6"),
    @Json(name = "7") _7("7"),
    @Json(name = "8") _8("8"),
    @Json(name = "9") _9("9"),
    @Json(name = "10") _10("10"),
    @Json(name = "11") _11("11"),
    @Json(name = "12") _12("12"),
    @Json(name = "13") _13("13"),
    @Json(name = "14") _14("14"),
    @Json(name = "15") _15("15"),
    @Json(name = "16") _16("16"),
    @Json(name = "17") _17("17"),
    @Json(name = "18") _18("18"),
    @Json(name = "19") _19("19"),
    @Json(name = "20") _20("20"),
    @Json(name = "21") _21("21"),
    @Json(name = "22") _22("22"),
    @Json(name = "23") _23("23");

    override fun toString(): String = value
}
