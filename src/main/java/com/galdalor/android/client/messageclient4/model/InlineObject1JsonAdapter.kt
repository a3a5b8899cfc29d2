/*
 * Converts InlineObject1 to and from a JSON object with a single "attachment" key. fromJson reads
 * the value into a local and tracks in a bit mask whether the key appeared. It then builds the
 * result through the reflected synthetic defaults constructor, which fills any absent parameter
 * with its declared default. The constructor is looked up on the first read and stored in a
 * volatile field that later reads reuse.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [InlineObject1]. Missing properties fall back to their defaults
 * through the synthetic defaults constructor.
 **/
public class InlineObject1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<InlineObject1>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "attachment")

    private val nullableByteArrayAdapter: JsonAdapter<ByteArray?> =
        moshi.adapter(ByteArray::class.java, emptySet(), "attachment")

    @Volatile
    private var constructorRef: Constructor<InlineObject1>? = null

    /**
     * Capacity 35 is the exact text length: 21 characters of prefix, 13 of the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("InlineObject1").append(')')
    }

    override fun fromJson(reader: JsonReader): InlineObject1 {
        var attachment: ByteArray? = null
        // A set bit tells the synthetic constructor to use that parameter's default, so -1 starts
        // with every parameter defaulted.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    attachment = nullableByteArrayAdapter.fromJson(reader)
                    // Bit 0 belongs to attachment: -1 and 0xfffffffe give -2. A JSON null also
                    // clears the bit, so an explicit null replaces the default.
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = constructorRef ?: InlineObject1::class.java
                .getDeclaredConstructor(ByteArray::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // The trailing null fills the constructor-marker parameter; it is only there so the
        // synthetic constructor's signature differs from the normal one.
        return localConstructor.newInstance(attachment, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: InlineObject1?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attachment")
        nullableByteArrayAdapter.toJson(writer, value.attachment)
        writer.endObject()
    }
}
