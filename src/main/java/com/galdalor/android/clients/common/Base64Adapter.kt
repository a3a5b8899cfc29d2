/*
 * Moshi adapter that maps byte arrays to Base64 JSON strings and back; NO_WRAP keeps the encoded
 * output on one line.
 */
package com.galdalor.android.clients.common

import android.util.Base64

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class Base64Adapter {
    @FromJson
    fun fromJson(string: String): ByteArray = Base64.decode(string, Base64.NO_WRAP)

    @ToJson
    fun toJson(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
