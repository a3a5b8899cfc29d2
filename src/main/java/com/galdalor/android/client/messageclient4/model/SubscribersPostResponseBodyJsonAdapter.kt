/*
 * Reads and writes SubscribersPostResponseBody as a JSON object with a string subscriberId and a
 * boolean isSubscribed, using adapters fetched once from the supplied Moshi. fromJson gathers the
 * keys in any order into nullable locals and builds only after the object ends, so both keys must
 * be present. toJson writes them in fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubscribersPostResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscribersPostResponseBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscriberId", "isSubscribed")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "subscriberId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isSubscribed")


    override fun fromJson(reader: JsonReader): SubscribersPostResponseBody {
        var subscriberId: String? = null
        // Starts null rather than false, so a missing isSubscribed key is reported by
        // missingProperty instead of quietly becoming false as it does in the Builder.
        var isSubscribed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"isSubscribed":true,"subscriberId":"x","note":1}, the keys match index 1, then
            // 0, and note is skipped via -1, giving (x, true).
            when (reader.selectName(options)) {
                0 -> subscriberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriberId", "subscriberId", reader)
                1 -> isSubscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSubscribed", "isSubscribed", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscribersPostResponseBody(
            subscriberId = subscriberId ?: throw Util.missingProperty("subscriberId", "subscriberId", reader),
            isSubscribed = isSubscribed ?: throw Util.missingProperty("isSubscribed", "isSubscribed", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscribersPostResponseBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriberId")
        stringAdapter.toJson(writer, value.subscriberId)
        writer.name("isSubscribed")
        booleanAdapter.toJson(writer, value.isSubscribed)
        writer.endObject()
    }

    /**
     * Capacity 49 equals 21 prefix chars, 27 class-name chars and the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SubscribersPostResponseBody").append(')')
    }
}
