/*
 * Converts SubscribersPostRequestBody to and from a JSON object whose one array field is handled
 * by a list-of-strings adapter fetched once from the given Moshi. Reading skips unknown keys and
 * fails when subscriberId is absent or null; writing always emits it.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SubscribersPostRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscribersPostRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscriberId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "subscriberId")


    override fun fromJson(reader: JsonReader): SubscribersPostRequestBody {
        var subscriberId: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is subscriberId. A JSON null here throws at once, and a repeated key
                // overwrites the earlier list.
                0 -> subscriberId = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriberId", "subscriberId", reader)
                -1 -> {
                    // For {"subscriberId":["a"],"extra":1}, extra is skipped together with its
                    // value, giving subscriberId=[a].
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscribersPostRequestBody(
            subscriberId = subscriberId ?: throw Util.missingProperty("subscriberId", "subscriberId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscribersPostRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriberId")
        listOfStringAdapter.toJson(writer, value.subscriberId)
        writer.endObject()
    }

    /**
     * Capacity 48 is the exact length: 21 prefix chars, 26 class-name chars and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SubscribersPostRequestBody").append(')')
    }
}
