/*
 * Converts Client to and from a JSON object with the keys internalId and fullName, reading both
 * through one shared String adapter. fromJson collects the two values in any key order and skips
 * unknown keys. It builds the Client only after the object is closed. toJson writes the two keys
 * in a fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientJsonAdapter(moshi: Moshi) : JsonAdapter<Client>() {
    /**
     * selectName returns the index of the matched name in this list, so 0 means internalId and 1
     * means fullName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("internalId", "fullName")

    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter<String>(
            String::class.java,
            emptySet(),
            "internalId"
        )

    override fun fromJson(reader: JsonReader): Client {
        reader.beginObject()
        var internalId: String? = null
        var fullName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are read and ignored. For example, in
                    // {"internalId":"a","extra":1,"fullName":"b"} the key extra is skipped and the
                    // Client still builds.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0x0 -> {
                    // An explicit JSON null throws at once, and a repeated key overwrites the
                    // earlier value.
                    internalId = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull(
                            "internalId",
                            "internalId",
                            reader
                        )
                }
                0x1 -> {
                    fullName = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull(
                            "fullName",
                            "fullName",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // A key missing from the object leaves its local variable null, which is reported here as
        // a missing property.
        return Client(
            internalId = internalId ?: throw Util.missingProperty("internalId", "internalId", reader),
            fullName = fullName ?: throw Util.missingProperty("fullName", "fullName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Client?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("internalId")
        stringAdapter.toJson(writer, value.internalId)
        writer.name("fullName")
        stringAdapter.toJson(writer, value.fullName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Client)"
}
