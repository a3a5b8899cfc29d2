/*
 * Converts ErrorDetails to and from a JSON object with the names "message" and "errorFields". The
 * string goes through Moshi's String adapter and the list through a List<ErrorField> adapter, both
 * taken from the same Moshi instance. fromJson gathers both values while looping over the object's
 * names and builds the result only after the object closes, so it can report which required name
 * was absent.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ErrorDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorDetails>() {
    /**
     * selectName returns index 0 for "message" and 1 for "errorFields", and the when branches
     * below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "errorFields")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")

    private val listOfErrorFieldAdapter =
        moshi.adapter<List<ErrorField>>(
            Types.newParameterizedType(List::class.java, ErrorField::class.java),
            emptySet(),
            "errorFields"
        )

    override fun fromJson(reader: JsonReader): ErrorDetails {
        var message: String? = null
        var errorFields: List<ErrorField>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, while an explicit JSON null for either
            // name throws instead of being stored.
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> errorFields = listOfErrorFieldAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorFields", "errorFields", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorDetails(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            errorFields = errorFields ?: throw Util.missingProperty("errorFields", "errorFields", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorDetails?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("errorFields")
        listOfErrorFieldAdapter.toJson(writer, value.errorFields)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorDetails)"
}
