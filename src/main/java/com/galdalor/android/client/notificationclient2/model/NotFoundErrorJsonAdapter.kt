/*
 * Converts NotFoundError to and from a JSON object with the keys "message" and "errors". Reading
 * fills two locals and a bitmask of which keys appeared, then calls the class's default-argument
 * constructor through reflection so that absent keys take their defaults. The constructor is
 * looked up once and cached in constructorRef. Writing emits both keys in a fixed order through
 * the same nested adapters.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotFoundErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotFoundError>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "errors")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableListOfErrorItemAdapter: JsonAdapter<List<ErrorItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ErrorItem::class.java),
            emptySet(), "errors")

    /**
     * Filled on the first fromJson call and reused after that; volatile so other threads see the
     * cached value.
     */
    @Volatile
    private var constructorRef: Constructor<NotFoundError>? = null

    /**
     * Capacity 35 fits the text exactly: 21 characters of prefix, 13 of class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("NotFoundError").append(')') }

    override fun fromJson(reader: JsonReader): NotFoundError {
        var message: String? = null
        var errors: List<ErrorItem>? = null
        // Every bit starts set, and a set bit makes the constructor use that parameter's default,
        // so each key read clears its own bit even when its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // message
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // errors
                    errors = nullableListOfErrorItemAdapter.fromJson(reader)
                    // Example: if only errors is present, the mask ends as 0xfffffffd, so bit 0
                    // keeps message at its default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<NotFoundError> = this.constructorRef ?:
        NotFoundError::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            message,
            errors,
            mask0,
            null
        )
    }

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
}
