/*
 * Reads and writes MessageThreadAssignmentRequestBody as a JSON object with the single key
 * assignee-id. Reading records in a one-bit mask whether that key appeared. It then calls a
 * reflectively found constructor, cached after its first lookup, which substitutes the declared
 * default while the bit is still set. Writing always emits the key.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MessageThreadAssignmentRequestBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<MessageThreadAssignmentRequestBody>() {
    public override fun fromJson(reader: JsonReader): MessageThreadAssignmentRequestBody {
        reader.beginObject()
        var assigneeMinusId: String? = null
        // Bit 0 still set means the key was absent. Empty input leaves -1, so the default is used.
        // The input {"assignee-id":null} gives -2 and passes null straight through, so both cases
        // end with a null id.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {assigneeMinusId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2}
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Always goes through the synthetic defaults constructor so an unset field keeps its default
        val constructorRef = this.constructorRef ?:
            MessageThreadAssignmentRequestBody::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return constructorRef.newInstance(assigneeMinusId, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value: MessageThreadAssignmentRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assignee-id")
        nullableStringAdapter.toJson(writer, value.assigneeMinusId)
        writer.endObject()
    }

    /**
     * Capacity 56 matches the text exactly: 21 for the prefix, 34 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("MessageThreadAssignmentRequestBody"
            ).append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("assignee-id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "assigneeMinusId")

    @Volatile
    private var constructorRef: Constructor<MessageThreadAssignmentRequestBody>? = null
}
