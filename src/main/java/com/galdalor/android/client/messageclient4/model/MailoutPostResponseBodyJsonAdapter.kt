/*
 * Reads and writes MailoutPostResponseBody as a JSON object holding a single id string. Unknown
 * keys are skipped, and a null or missing id throws.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MailoutPostResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<MailoutPostResponseBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * An explicit JSON null for id fails inside the loop with unexpectedNull, while an absent id
     * is caught after endObject with missingProperty; the class has no defaulted parameters, so
     * the primary constructor is called directly with no mask.
     */
    override fun fromJson(reader: JsonReader): MailoutPostResponseBody {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MailoutPostResponseBody(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MailoutPostResponseBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * Capacity 45 equals the length of the built text.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MailoutPostResponseBody").append(')')
    }

}
