/*
 * Converts DeleteResponseBody to and from a JSON object with the keys "deleted" and "failed".
 * Reading collects each key's list and skips unknown keys. It builds the body only after the
 * object closes, so both keys must appear. Writing emits both keys in that fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DeleteResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteResponseBody>() {
    /**
     * Position here is what selectName returns below: 0 for "deleted", 1 for "failed", and -1 for
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deleted", "failed")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(),
            "deleted")

    public override fun fromJson(reader: JsonReader): DeleteResponseBody {
        var deleted: List<String>? = null
        var failed: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either list is rejected here, while a key repeated in
                // the object just overwrites the earlier value.
                0 -> deleted = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
                        "deleted", reader)
                1 -> failed = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failed", "failed",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its variable null and fails here with a
        // missing-property error.
        return DeleteResponseBody(
            deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
            failed = failed ?: throw Util.missingProperty("failed", "failed", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: DeleteResponseBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deleted")
        listOfStringAdapter.toJson(writer, value.deleted)
        writer.name("failed")
        listOfStringAdapter.toJson(writer, value.failed)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(DeleteResponseBody)"
}
