/*
 * Converts NotFoundError to and from a JSON object with the keys "message" and "errors", handing
 * each value to a nullable adapter taken from the Moshi instance at construction. fromJson gathers
 * both values in locals, plus a bitmask of which keys appeared. It then builds the result through
 * a constructor found by reflection that takes this mask. That constructor is cached in
 * constructorRef after the first read. toJson needs a non-null value and writes both keys in a
 * fixed order.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotFoundErrorJsonAdapter(moshi: Moshi) : JsonAdapter<NotFoundError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "errors")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableListOfErrorItemAdapter: JsonAdapter<List<ErrorItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ErrorItem::class.java), emptySet(), "errors")

    /**
     * Volatile so a constructor cached by one thread is visible to others; threads racing on the
     * first read may each look it up before one stores it.
     */
    @Volatile
    private var constructorRef: Constructor<NotFoundError>? = null
    override fun toJson(writer: JsonWriter, value: NotFoundError?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("errors")
        nullableListOfErrorItemAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): NotFoundError {
        var localVariableResult: String? = null
        var localVariableResult2: List<ErrorItem>? = null
        // All bits start set. Reading key 0 clears bit 0 and key 1 clears bit 1, so both keys give
        // -4, only "message" gives -2, and an empty object keeps -1. A set bit tells Kotlin's
        // default-argument constructor to use that parameter's default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped along with their values, so extra fields
                    // never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localVariableResult = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffeL.toInt()
                }
                1 -> {
                    localVariableResult2 = nullableListOfErrorItemAdapter.fromJson(reader)
                    mask = mask and 0xfffffffdL.toInt()
                }
            }
        }
        reader.endObject()

        val localVariableResultCopy = localVariableResult
        val localVariableResult2Copy = localVariableResult2
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = NotFoundError::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        return constructorRef!!.newInstance(localVariableResultCopy, localVariableResult2Copy, mask, null)
    }

    override fun toString(): String {
        // Capacity 35 is exactly the length of the appended text.
        val stringBuilder = StringBuilder(35)
        stringBuilder.append("GeneratedJsonAdapter(NotFoundError)")
        return stringBuilder.toString()
    }
}
