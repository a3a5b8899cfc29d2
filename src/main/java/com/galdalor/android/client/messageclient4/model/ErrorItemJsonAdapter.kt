/*
 * Converts ErrorItem to and from a JSON object keyed message, key and context, handing each value
 * to a Moshi adapter for a nullable string or a nullable string-to-string map. Reading accepts the
 * keys in any order, records in a bit mask which ones appeared, and passes that mask to the Kotlin
 * default-arguments constructor found by reflection.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ErrorItemJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorItem>() {
    /**
     * Indexes 0, 1 and 2 returned by selectName match the branches in fromJson, so reordering
     * these names changes which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "key", "context")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "message")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "context")

    /**
     * Caches the reflected constructor after the first fromJson call; volatile so a value stored
     * by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ErrorItem)"

    override fun fromJson(reader: JsonReader): ErrorItem {
        var message: String? = null
        var key: String? = null
        var context: Map<String, String>? = null

        // All bits set means every parameter takes its default; each branch clears bit 0, 1 or 2
        // for a field it read. For input {"key":"a"} only bit 1 is cleared, so message and context
        // fall back to null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    context = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Use the synthetic defaults constructor so absent fields take their default values.
        val localConstructor: Constructor<ErrorItem> = this.constructorRef
            ?: ErrorItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The trailing null fills the marker parameter of the default-arguments constructor.
        return localConstructor.newInstance(
            message,
            key,
            context,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)

        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)

        writer.name("context")
        nullableMapOfStringStringAdapter.toJson(writer, value.context)

        writer.endObject()
    }
}
