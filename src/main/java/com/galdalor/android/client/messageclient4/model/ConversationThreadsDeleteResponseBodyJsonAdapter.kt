/*
 * Converts a ConversationThreadsDeleteResponseBody to and from a JSON object with two string-list
 * fields, using one list adapter from Moshi for both. When reading, fromJson accepts the names in
 * any order, keeps the last value seen for each, skips unknown names, and throws if either field
 * is null or absent. When writing, toJson always writes both fields and rejects a null body.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConversationThreadsDeleteResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConversationThreadsDeleteResponseBody>() {

    /**
     * The order matters: selectName returns 0 for "deletedItems" and 1 for "failedItems", which
     * match the branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("deletedItems", "failedItems")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "deletedItems")

    override fun toJson(writer: JsonWriter, value: ConversationThreadsDeleteResponseBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deletedItems")
        listOfStringAdapter.toJson(writer, value.deletedItems)

        writer.name("failedItems")
        listOfStringAdapter.toJson(writer, value.failedItems)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConversationThreadsDeleteResponseBody {
        reader.beginObject()
        var deletedItems: List<String>? = null
        var failedItems: List<String>? = null

        while (reader.hasNext()) {
            // For a name not in options, selectName returns -1 without consuming it, so both the
            // name and its value must be skipped to keep the reader aligned.
            when (reader.selectName(options)) {
                // A JSON null for the list throws at once instead of leaving the field unset.
                0 -> deletedItems = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deletedItems", "deletedItems", reader)
                1 -> failedItems = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("failedItems", "failedItems", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-field checks run only after endObject, so a body holding only "deletedItems"
        // fails here and names "failedItems".
        return ConversationThreadsDeleteResponseBody(
                deletedItems = deletedItems ?: throw Util.missingProperty("deletedItems",
                        "deletedItems", reader),
                failedItems = failedItems ?: throw Util.missingProperty("failedItems",
                        "failedItems", reader)
        )
    }

    /**
     * The value 59 is the exact length of the returned text, so the builder never grows.
     */
    override fun toString(): String =
            (StringBuilder(59)).append("GeneratedJsonAdapter(ConversationThreadsDeleteResponseBody)")
                    .toString()
}
