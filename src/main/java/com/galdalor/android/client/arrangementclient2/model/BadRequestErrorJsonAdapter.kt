/*
 * Converts BadRequestError to and from JSON objects with the keys errors and message. Each value
 * is handed to a child adapter that is obtained from the given Moshi once, at construction.
 * Reading walks the object's names, fills both fields and skips unknown keys. Writing always emits
 * both keys in a fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BadRequestErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BadRequestError>() {
    /**
     * The index order here must match the when branches in fromJson, where 0 is errors and 1 is
     * message.
     */
    private val options = JsonReader.Options.of("errors", "message")

    private val listOfErrorItemAdapter = moshi.adapter<List<ErrorItem>>(Types.newParameterizedType(List::class.java,
            ErrorItem::class.java), emptySet(), "errors")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): BadRequestError {
        var errors: List<ErrorItem>? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails at once, while an absent key fails
                // only after the whole object has been read.
                0 -> errors = listOfErrorItemAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("errors", "errors", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, its last value is kept, because each branch simply overwrites the
        // local variable.
        return BadRequestError(
            errors = errors ?: throw Util.missingProperty("errors", "errors", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BadRequestError?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfErrorItemAdapter.toJson(writer, value.errors)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BadRequestError").append(')')
    }
}
