/*
 * Reads and writes MessageThreadResolutionResponseBody as a JSON object with one optional key,
 * resolutionStatus. fromJson records in a bitmask whether the key appeared. It then calls the
 * class's default-arguments constructor through reflection, so an absent key takes the Kotlin
 * default while a parsed value, null included, is passed as given. toJson always writes the key
 * through the nullable WorkflowStatus adapter.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageThreadResolutionResponseBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageThreadResolutionResponseBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("resolutionStatus")

    private val nullableWorkflowStatusAdapter: JsonAdapter<WorkflowStatus?> =
        moshi.adapter<WorkflowStatus?>(WorkflowStatus::class.java, emptySet(), "resolutionStatus")

    @Volatile
    private var constructorRef: Constructor<MessageThreadResolutionResponseBody>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(MessageThreadResolutionResponseBody)"

    public override fun fromJson(reader: JsonReader): MessageThreadResolutionResponseBody {
        var resolutionStatus: WorkflowStatus? = null
        // -1 sets every bit, marking each parameter as not supplied. When the key is present the
        // mask becomes -2, and the constructor then uses the parsed value instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resolutionStatus = nullableWorkflowStatusAdapter.fromJson(reader)
                    // Clearing bit 0 tells the default-args constructor the value was supplied
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // On first use, looks up the synthetic constructor taking the value, the int mask and the
        // marker type, and stores it for later calls.
        val localConstructor: Constructor<MessageThreadResolutionResponseBody> = this.constructorRef
            ?: MessageThreadResolutionResponseBody::class.java.getDeclaredConstructor(WorkflowStatus::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, which exists only to
        // make the synthetic signature distinct.
        return localConstructor.newInstance(
            resolutionStatus,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: MessageThreadResolutionResponseBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resolutionStatus")
        nullableWorkflowStatusAdapter.toJson(writer, value.resolutionStatus)
        writer.endObject()
    }
}
