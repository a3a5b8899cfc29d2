package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class NotificationsDigestGetResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationsDigestGetResponseBody>() {
    /**
     * Name order fixes the indexes selectName returns: 0 is totalUnreadCount and 1 is
     * countByCategory.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("totalUnreadCount", "countByCategory")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "totalUnreadCount")

    private val listOfCountByCategoryAdapter: JsonAdapter<List<CountByCategory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CountByCategory::class.java),
            emptySet(), "countByCategory")

    override fun fromJson(reader: JsonReader): NotificationsDigestGetResponseBody {
        var totalUnreadCount: Int? = null
        var countByCategory: List<CountByCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, apart from a missing key, which
                    // fails only after the loop.
                    totalUnreadCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("totalUnreadCount", "totalUnreadCount", reader)
                }

                1 -> {
                    countByCategory = listOfCountByCategoryAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("countByCategory", "countByCategory", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object throws here; if a key appears twice, the last value read
        // wins.
        return NotificationsDigestGetResponseBody(
            totalUnreadCount = totalUnreadCount ?: throw
            Util.missingProperty("totalUnreadCount", "totalUnreadCount", reader),
            countByCategory = countByCategory ?: throw
            Util.missingProperty("countByCategory", "countByCategory", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationsDigestGetResponseBody?) {
        // Null is refused because this adapter is not null-safe; callers wrap it with nullSafe()
        // instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalUnreadCount")
        intAdapter.toJson(writer, value.totalUnreadCount)
        writer.name("countByCategory")
        listOfCountByCategoryAdapter.toJson(writer, value.countByCategory)
        writer.endObject()
    }

    /**
     * Capacity 56 fits exactly: 21 for the prefix, 34 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("NotificationsDigestGetResponseBody").append(')')
    }
}
