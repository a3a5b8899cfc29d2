/*
 * Reads and writes DraftPostResponseBody as a JSON object whose only known key is id. Other keys
 * are skipped, and a null or missing id throws.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DraftPostResponseBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DraftPostResponseBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * A capacity of 43 equals the length of GeneratedJsonAdapter(DraftPostResponseBody).
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DraftPostResponseBody").append(')')
    }

    public override fun fromJson(reader: JsonReader): DraftPostResponseBody {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails here; if id never appears, the check after endObject
                // throws missingProperty instead.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Calls the plain constructor, because the single property has no default and so no
        // bitmask is needed.
        return DraftPostResponseBody(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DraftPostResponseBody?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
