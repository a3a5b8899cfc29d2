package com.galdalor.model.view.widget.messagescenter.utils

import android.os.Build
import androidx.annotation.RequiresApi
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime

/**
 * Adapter used to convert json to OffsetDateTime object
 */
object OffsetDateTimeAdapter {

    // Reads the ISO-8601 text toJson writes
    @FromJson
    @RequiresApi(Build.VERSION_CODES.O)
    fun fromJson(string: String): OffsetDateTime? = OffsetDateTime.parse(string)

    /**
     * Writes ISO-8601 text including the offset, which fromJson reads back.
     */
    @ToJson
    fun toJson(value: OffsetDateTime) = value.toString()
}
