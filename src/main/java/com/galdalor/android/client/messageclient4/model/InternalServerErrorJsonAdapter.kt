/*
 * Reads and writes InternalServerError as a JSON object with one "message" key. fromJson reads the
 * string, if present, and marks in a bit mask which parameters were supplied. The mask is passed
 * to the reflected synthetic constructor, which falls back to the declared default for missing
 * ones. That constructor is resolved on the first read and cached for later calls. toJson writes
 * the message back under the same key.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [InternalServerError]. Missing properties fall back to their defaults
 * through the synthetic defaults constructor, which is looked up once and cached.
 **/
public class InternalServerErrorJsonAdapter(moshi: Moshi) : JsonAdapter<InternalServerError>() {
    private val options = JsonReader.Options.of("message")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<InternalServerError>? = null

    /**
     * 41 is the exact length: 21 prefix characters, 19 for the name and the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("InternalServerError").append(')')
    }

    override fun fromJson(reader: JsonReader): InternalServerError {
        var message: String? = null

        // Every set bit means "use the default" for that parameter position.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, so the constructor takes the read message,
                    // even a JSON null, instead of the default.
                    mask = mask and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The lookup runs only while the cache is empty. Afterwards the stored constructor is
        // reused without reflection.
        val localConstructor = constructorRef ?: InternalServerError::class.java.getDeclaredConstructor(
            (String::class.java),
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // The trailing null fills the constructor-marker parameter.
        val instance = localConstructor.newInstance(
            message, mask, null
        )

        return instance
    }

    override fun toJson(writer: JsonWriter, value: InternalServerError?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        // The key is always named. Whether a null message is actually written depends on the
        // writer's serializeNulls setting.
        writer.name("message")

        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
