/*
 * Reads and writes ApiError as a JSON object with a single required message string. Because the
 * property has no default, the primary constructor is called directly, with no mask or reflection
 * as in the balances adapter.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ApiError)"

    override fun fromJson(reader: JsonReader): ApiError {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for message fails at once with a JsonDataException naming
                // the property.
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object had no message key, missingProperty raises a JsonDataException here, after
        // the whole object has been read.
        return ApiError(message = message ?: throw Util.missingProperty("message", "message", reader))
    }

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
