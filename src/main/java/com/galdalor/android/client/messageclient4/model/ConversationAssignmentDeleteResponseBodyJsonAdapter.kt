/*
 * Reads and writes ConversationAssignmentDeleteResponseBody as a JSON object with the arrays
 * unassignedItems and failedItems. Both fields share one List<String> adapter, built from a
 * parameterized type so that Moshi receives the element type. fromJson accepts the keys in any
 * order, skips other keys and requires both fields. toJson writes the two keys in a fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConversationAssignmentDeleteResponseBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationAssignmentDeleteResponseBody>() {
    /**
     * selectName returns the position in this list: 0 for unassignedItems, 1 for failedItems and
     * -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unassignedItems", "failedItems")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi
        .adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "unassignedItems"
        )

    override fun fromJson(reader: JsonReader): ConversationAssignmentDeleteResponseBody {
        reader.beginObject()
        var unassignedItems: List<String>? = null
        var failedItems: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped so that the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0x0 -> {
                    // A JSON null throws at once, while an empty array [] is valid and gives an
                    // empty list.
                    unassignedItems = listOfStringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull(
                            "unassignedItems",
                            "unassignedItems",
                            reader
                        )
                }
                0x1 -> {
                    failedItems = listOfStringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull(
                            "failedItems",
                            "failedItems",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // For example, {"unassignedItems":["a"]} without failedItems throws a missing-property
        // error here instead of returning a partial body.
        return ConversationAssignmentDeleteResponseBody(
            unassignedItems = unassignedItems
                ?: throw Util.missingProperty("unassignedItems", "unassignedItems", reader),
            failedItems = failedItems ?: throw Util.missingProperty("failedItems", "failedItems", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConversationAssignmentDeleteResponseBody?) {
        // Null is refused rather than written as JSON null, so callers that need null must wrap
        // the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("unassignedItems")
        listOfStringAdapter.toJson(writer, value.unassignedItems)
        writer.name("failedItems")
        listOfStringAdapter.toJson(writer, value.failedItems)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConversationAssignmentDeleteResponseBody)"
}
