/*
 * Moshi adapter that carries BigDecimal as JSON strings, so "12.30" round-trips with its scale
 * intact; non-numeric text throws NumberFormatException.
 */
package com.galdalor.android.clients.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.math.BigDecimal

class BigDecimalAdapter {

    @FromJson
    fun fromJson(string: String): BigDecimal {
        return BigDecimal(string)
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        return value.toString()
    }
}
