/*
 * Moshi adapter that reads OffsetDateTime values whose offset lacks a colon. It writes them back
 * with OffsetDateTime.toString in ISO form.
 */
package com.galdalor.model.view.widget.messagescenter.utils

import android.os.Build
import androidx.annotation.RequiresApi
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime

internal class LegacyDateAdapter {
    // Turns an offset like +0200 into +02:00 so OffsetDateTime can parse it
    @FromJson
    @RequiresApi(Build.VERSION_CODES.O)
    fun fromJson(string: String): OffsetDateTime =
        OffsetDateTime.parse(string.replace("(?<=[+-])(\\d{2})(\\d{2})\$".toRegex(), "\$1:\$2"))

    /**
     * Output keeps the colon in the offset, so compact input does not round-trip to the same text.
     */
    @ToJson
    fun toJson(value: OffsetDateTime): String = value.toString()
}
