/*
 * Converts InternalServerError to and from a JSON object whose one required field is the string
 * message. fromJson scans every key, keeps the last message seen and skips the rest, while toJson
 * always writes message.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class InternalServerErrorJsonAdapter(moshi: Moshi) : JsonAdapter<InternalServerError>() {
    /**
     * selectName returns 0 for the key "message" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message",
    )

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): InternalServerError {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for message throws at once instead of being stored.
                0 -> message = stringAdapter.fromJson(reader) ?: throw (Util.unexpectedNull("message",
                    "message", reader, ))
                -1 -> {
                    // Unknown keys are consumed, name and then value, so the reader stays on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so a missing message key throws here
        // rather than inside the loop.
        return InternalServerError(
            message = message ?: throw (Util.missingProperty("message", "message", reader)),
        )
    }

    public override fun toJson(writer: JsonWriter, value: InternalServerError?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(InternalServerError)"
}
