/*
 * Converts ForbiddenError to and from a JSON object for Moshi. fromJson reads the "errors" list
 * and the "message" string in any order and skips unknown keys. It throws if either value is an
 * explicit null or is missing when the object ends. Neither field has a default, so the item is
 * built with a plain constructor call and no bitmask. toJson always writes errors first, then
 * message.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ForbiddenErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ForbiddenError>() {
    /**
     * Index 0 stands for "errors" and index 1 for "message", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errors", "message")
    /**
     * Elements are read and written by whatever adapter the given Moshi instance provides for
     * ErrorItem.
     */
    private val listOfErrorItemAdapter: JsonAdapter<List<ErrorItem>> = 
            moshi.adapter(Types.newParameterizedType(List::class.java, ErrorItem::class.java), emptySet(), "errors")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ForbiddenError {
        var errors: List<ErrorItem>? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null list is rejected, but an empty list [] is accepted.
                0 -> errors = listOfErrorItemAdapter.fromJson(reader) ?: throw 
                        Util.unexpectedNull("errors", "errors", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing "errors" key is reported before a missing "message" key.
        return ForbiddenError(
                errors = errors ?: throw Util.missingProperty("errors", "errors", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ForbiddenError?) {
        // A null value is refused here; nullable values have to go through nullSafe().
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

    override fun toString(): String = "GeneratedJsonAdapter(ForbiddenError)"
}
