/*
 * Reads and writes ErrorAwareApi as a JSON object with Moshi, using child adapters for the errors
 * list and the message string. Both fields are required. fromJson throws on an explicit JSON null
 * as soon as it is read, and throws on an absent name once the object has ended; unknown names are
 * skipped. With no defaults to fill, it calls the primary constructor directly. toJson writes
 * errors and then message.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Source class: [ErrorAwareApi]. */
internal class ErrorAwareApiJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorAwareApi>() {
    /**
     * Index 0 is errors and 1 is message, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errors", "message")


    private val listOfErrorItemAdapter: JsonAdapter<List<ErrorItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ErrorItem::class.java),
            emptySet(), "errors")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "message")



    override fun fromJson(reader: JsonReader): ErrorAwareApi {
        var listOfErrorItem: List<ErrorItem>? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> listOfErrorItem =
                        listOfErrorItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
                        "errors", reader)
                // An explicit null message throws unexpectedNull, which reports the reader's
                // current path.
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-name checks run only after endObject, so an absent errors still throws even when
        // message was read.
        return ErrorAwareApi(
                errors = listOfErrorItem ?: throw Util.missingProperty("errors", "errors", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: ErrorAwareApi?) {
        // Top-level null is rejected; wrap the adapter with nullSafe() to allow it.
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

    override fun toString(): String = "GeneratedJsonAdapter(ErrorAwareApi)"}
