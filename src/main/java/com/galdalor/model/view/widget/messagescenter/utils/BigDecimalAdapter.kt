/*
 * Moshi adapter mapping JSON strings to BigDecimal and back; malformed text throws
 * NumberFormatException.
 */
package com.galdalor.model.view.widget.messagescenter.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

object BigDecimalAdapter {
    @FromJson
    fun fromJson(string: String) = BigDecimal(string)

    @ToJson
    fun toJson(value: BigDecimal) = value.toString()
}
