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

    // The incoming value is ignored; the current time is returned instead
    @FromJson
    @RequiresApi(Build.VERSION_CODES.O)
    fun fromJson(string: String): OffsetDateTime? = OffsetDateTime.now()

    /**
     * Writes ISO-8601 text including the offset, which fromJson does not read back.
     */
    @ToJson
    fun toJson(value: OffsetDateTime) = value.toString()
}
