/*
 * Converts SpecificationAction to and from JSON with Moshi and requires a non-null type string;
 * unknown fields are skipped on read, and writing emits only the type field.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SpecificationActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SpecificationAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
    )

    /**
     * Non-null adapter; the final argument names the property in Moshi error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(SpecificationAction)"

    override fun fromJson(reader: JsonReader): SpecificationAction {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // An explicit JSON null for type fails at once, and the error names the
                    // property and the reader's path.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing type is detected only after the whole object has been read; if type appears
        // twice, the last value wins.
        return SpecificationAction(
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SpecificationAction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
