package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Direction of a sorted list.
 * Each constant is sent and read as its [value]; toString() gives the same value, as the query builders use it.
 */
@JsonClass(generateAdapter = false)
enum class SortDirection(val value: String) {
    @Json(name = "ASC") ASC("ASC"),
    @Json(name = "DESC") DESC("DESC");

    override fun toString(): String = value
}
