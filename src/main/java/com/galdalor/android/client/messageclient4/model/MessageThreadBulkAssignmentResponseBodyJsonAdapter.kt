/*
 * Converts MessageThreadBulkAssignmentResponseBody to and from a JSON object with Moshi. The
 * constructor fetches one adapter per value type from the Moshi instance, and properties of the
 * same type share it. fromJson reads keys in any order into local nullable slots and builds the
 * body only after the object is closed and every key has been seen; toJson writes all five keys in
 * a fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessageThreadBulkAssignmentResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageThreadBulkAssignmentResponseBody>() {

    /**
     * The position of each name here is the index selectName returns, so this order must stay in
     * step with branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "assignedItems", "failedItems", "internalId", "fullName", "isRequester"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "assignedItems")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "internalId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isRequester")

    override fun fromJson(reader: JsonReader): MessageThreadBulkAssignmentResponseBody {
        var assignedItems: List<String>? = null
        var failedItems: List<String>? = null
        var internalId: String? = null
        var fullName: String? = null
        var isRequester: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, since each branch simply
            // assigns.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a key throws at once through Util.unexpectedNull,
                    // rather than being treated as a missing key.
                    assignedItems = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assignedItems", "assignedItems", reader)
                }
                1 -> {
                    failedItems = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("failedItems", "failedItems", reader)
                }
                2 -> {
                    internalId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("internalId", "internalId", reader)
                }
                3 -> {
                    fullName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fullName", "fullName", reader)
                }
                4 -> {
                    isRequester = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isRequester", "isRequester", reader)
                }
                else -> {
                    // Unknown keys, for which selectName returns -1, are skipped together with
                    // their values, so {"extra":1} alongside the five fields is read without
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are detected only here, after endObject, so a body lacking isRequester
        // fails with Util.missingProperty naming that property even when every other field parsed.
        return MessageThreadBulkAssignmentResponseBody(
            assignedItems = assignedItems ?: throw Util.missingProperty(
                "assignedItems", "assignedItems", reader
            ),
            failedItems = failedItems ?: throw Util.missingProperty(
                "failedItems", "failedItems", reader
            ),
            internalId = internalId ?: throw Util.missingProperty(
                "internalId", "internalId", reader
            ),
            fullName = fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
            isRequester = isRequester ?: throw Util.missingProperty(
                "isRequester", "isRequester", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageThreadBulkAssignmentResponseBody?) {
        // A null body cannot be written directly; callers that want null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assignedItems")
        listOfStringAdapter.toJson(writer, value.assignedItems)
        writer.name("failedItems")
        listOfStringAdapter.toJson(writer, value.failedItems)
        writer.name("internalId")
        stringAdapter.toJson(writer, value.internalId)
        writer.name("fullName")
        stringAdapter.toJson(writer, value.fullName)
        writer.name("isRequester")
        booleanAdapter.toJson(writer, value.isRequester)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageThreadBulkAssignmentResponseBody)"
}
