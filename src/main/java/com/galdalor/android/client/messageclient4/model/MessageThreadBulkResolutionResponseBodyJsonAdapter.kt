/*
 * Reads and writes the bulk-resolution response body as JSON, where every field is optional and
 * may be null. fromJson collects values into locals and records in a bit mask which keys appeared.
 * It then builds the object through the class's defaults-aware constructor, so absent fields take
 * their declared defaults. That constructor is found by reflection on first use and cached in
 * constructorRef. toJson always passes all three names and their values, nulls included, to the
 * writer.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageThreadBulkResolutionResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageThreadBulkResolutionResponseBody>() {
    /**
     * Each name's position selects both its branch in fromJson and the mask bit that branch
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "resolutionStatus",
        "successfulItems",
        "failedItems"
    )

    private val nullableWorkflowStatusAdapter: JsonAdapter<WorkflowStatus?> =
        moshi.adapter(WorkflowStatus::class.java, emptySet(), "resolutionStatus")

    /**
     * One list adapter serves both successfulItems and failedItems, since both are List<String>?.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "successfulItems")

    /**
     * Volatile makes a constructor cached by one thread visible to others; if two threads race,
     * both just repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MessageThreadBulkResolutionResponseBody>? = null

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): MessageThreadBulkResolutionResponseBody {
        var resolutionStatus: WorkflowStatus? = null
        var successfulItems: List<String>? = null
        var failedItems: List<String>? = null
        // Each property found clears its bit, so the default constructor only applies defaults to absent ones
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is accepted and still clears the bit, so the property
                    // is passed as null rather than defaulted; the result is the same here because
                    // every default is null.
                    resolutionStatus = nullableWorkflowStatusAdapter.fromJson(reader)
                    // For example, if only "resolutionStatus" appears, mask0 ends as 0xFFFFFFFE:
                    // bit 0 is cleared for the parsed status, and bits 1 and 2 stay set so both
                    // lists take their defaults.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    successfulItems = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    failedItems = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // The signature is the three declared parameter types plus an int mask and the marker
        // type; if the class's parameters change, this list must change too, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructorRef = constructorRef
            ?: MessageThreadBulkResolutionResponseBody::class.java.getDeclaredConstructor(
                WorkflowStatus::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The final null fills the marker parameter; only the mask decides which arguments are
        // replaced by defaults.
        return localConstructorRef.newInstance(
            resolutionStatus,
            successfulItems,
            failedItems,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MessageThreadBulkResolutionResponseBody?
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("resolutionStatus")
        nullableWorkflowStatusAdapter.toJson(writer, value.resolutionStatus)

        writer.name("successfulItems")
        nullableListOfStringAdapter.toJson(writer, value.successfulItems)

        writer.name("failedItems")
        nullableListOfStringAdapter.toJson(writer, value.failedItems)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(61) {
            append("GeneratedJsonAdapter(").append("MessageThreadBulkResolutionResponseBody").append(')')
        }
    }
}
