/*
 * Reads and writes NotFoundError as a JSON object with the keys errors and message, both required.
 * fromJson scans keys in any order, skips unknown ones, rejects explicit nulls as they arrive, and
 * checks for absent keys after endObject. Because the class has no defaults, no bit mask or
 * reflection is needed, so it calls the constructor directly. toJson always writes errors and then
 * message.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NotFoundErrorJsonAdapter(moshi: Moshi) : JsonAdapter<NotFoundError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors", "message")

    private val listOfErrorItemAdapter: JsonAdapter<List<ErrorItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ErrorItem::class.java), emptySet(), "errors")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * 21 characters for "GeneratedJsonAdapter(", 13 for "NotFoundError" and 1 for ')' make 35.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("NotFoundError").append(')') }

    public override fun fromJson(reader: JsonReader): NotFoundError {
        var errors: List<ErrorItem>? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field fails here, while a missing key fails only at
                // construction.
                0 -> errors = listOfErrorItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("errors", "errors", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unrecognised keys and their values are skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"errors":[]} with no message reaches this point and throws missingProperty
        // for message.
        return NotFoundError(
            errors = errors ?: throw Util.missingProperty("errors", "errors", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: NotFoundError?) {
        // Null is refused; wrap the adapter in nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("errors")
        listOfErrorItemAdapter.toJson(writer, value_.errors)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.endObject()
    }
}
