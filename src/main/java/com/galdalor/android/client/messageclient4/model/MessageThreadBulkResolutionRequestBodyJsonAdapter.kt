/*
 * Converts the bulk-resolution request body to and from a JSON object with two required fields:
 * "messageThreads", a list of strings, and "resolved", a boolean. The delegate adapters are taken
 * once from the Moshi instance at construction and do the per-field reading and writing. fromJson
 * matches each key against the options table by index and rejects an explicit null and a missing
 * key alike. toJson always writes both names in a fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessageThreadBulkResolutionRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageThreadBulkResolutionRequestBody>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the 0
     * and 1 branches in fromJson; reordering would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "messageThreads",
        "resolved"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "messageThreads")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "resolved")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): MessageThreadBulkResolutionRequestBody {
        // These locals start as null to mean "not seen yet", so a missing key can still be
        // reported after the loop ends.
        var messageThreads: List<String>? = null
        var resolved: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    messageThreads = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageThreads", "messageThreads", reader)
                }
                1 -> {
                    resolved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resolved", "resolved", reader)
                }
            }
        }
        reader.endObject()

        return MessageThreadBulkResolutionRequestBody(
            messageThreads = messageThreads ?: throw Util.missingProperty("messageThreads", "messageThreads", reader),
            resolved = resolved ?: throw Util.missingProperty("resolved", "resolved", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MessageThreadBulkResolutionRequestBody?
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("messageThreads")
        listOfStringAdapter.toJson(writer, value.messageThreads)

        writer.name("resolved")
        booleanAdapter.toJson(writer, value.resolved)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(60) {
            append("GeneratedJsonAdapter(").append("MessageThreadBulkResolutionRequestBody").append(')')
        }
    }
}
