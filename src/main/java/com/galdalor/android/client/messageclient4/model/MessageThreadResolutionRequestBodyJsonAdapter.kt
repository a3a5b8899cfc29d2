/*
 * Converts MessageThreadResolutionRequestBody to and from a JSON object with one key, resolved.
 * fromJson walks the object's names, keeps the last resolved value it sees if the key repeats,
 * skips any other key, and then constructs the instance. toJson always writes the key. The Boolean
 * adapter is fetched from Moshi once, when the adapter is constructed.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MessageThreadResolutionRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageThreadResolutionRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("resolved")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
        "resolved")

    public override fun toString(): String = "GeneratedJsonAdapter(MessageThreadResolutionRequestBody)"

    public override fun fromJson(reader: JsonReader): MessageThreadResolutionRequestBody {
        var resolved: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for resolved throws here rather than being stored, because
                // the property is non-nullable.
                0 -> resolved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resolved", "resolved",
                        reader)
                -1 -> {
                    // selectName returns -1 for names not in options, so extra fields in the
                    // payload are skipped with their values instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object never held resolved, for example {}, the local stays null and
        // missingProperty supplies the exception.
        return MessageThreadResolutionRequestBody(
            resolved = resolved ?: throw Util.missingProperty("resolved", "resolved", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: MessageThreadResolutionRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resolved")
        booleanAdapter.toJson(writer, value.resolved)
        writer.endObject()
    }
}
