/*
 * Reads and writes ErrorField as a JSON object whose "fieldName" and "message" must both be
 * non-null strings. One String adapter serves both properties. fromJson fills local variables name
 * by name, skips unknown names, and throws on a null value or, once the object ends, on a missing
 * name.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorFieldJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorField>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fieldName", "message")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "fieldName")

    override fun fromJson(reader: JsonReader): ErrorField {
        var fieldName: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"message":"bad","fieldName":"age","x":1} the names resolve to 1, 0 and
            // -1, so the order of names does not matter and "x" is discarded.
            when (reader.selectName(options)) {
                0 -> fieldName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fieldName", "fieldName", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorField(
            fieldName = fieldName ?: throw Util.missingProperty("fieldName", "fieldName", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorField?) {
        // Null is rejected here, and callers that need null output must wrap the adapter with
        // nullSafe(), which handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("fieldName")
        stringAdapter.toJson(writer, value.fieldName)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorField)"
}
