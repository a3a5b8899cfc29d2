/*
 * Converts Employee objects to and from JSON objects with Moshi. All three properties are
 * required: two strings read through one shared adapter, and a primitive boolean. fromJson
 * collects the values by options index and calls the primary constructor directly, so no
 * reflection or default mask is involved.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmployeeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Employee>() {
    /**
     * The order fixes the indices 0 to 2 that fromJson's when branches match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("internalId", "fullName",
            "isRequester")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "internalId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isRequester")

    /**
     * Any of the three names given as null throws unexpectedNull during the loop. An absent one
     * throws missingProperty only after endObject. Unknown names are skipped.
     */
    override fun fromJson(reader: JsonReader): Employee {
        var internalId: String? = null
        var fullName: String? = null
        var isRequester: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> internalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("internalId",
                        "internalId", reader)
                1 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
                        "fullName", reader)
                2 -> isRequester = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("isRequester", "isRequester", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Employee(
                internalId = internalId ?: throw Util.missingProperty("internalId", "internalId", reader),
                fullName = fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
                isRequester = isRequester ?: throw Util.missingProperty("isRequester", "isRequester", reader)
                )
    }

    /**
     * Always emits all three names in the order internalId, fullName, isRequester; a null value
     * throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Employee?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("internalId")
        stringAdapter.toJson(writer, value.internalId)
        writer.name("fullName")
        stringAdapter.toJson(writer, value.fullName)
        writer.name("isRequester")
        booleanAdapter.toJson(writer, value.isRequester)
        writer.endObject()
    }

    /**
     * The capacity 30 is 21 characters for "GeneratedJsonAdapter(", plus 8 for "Employee", plus 1
     * for ")".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Employee").append(')')
    }
}
