/*
 * Reads and writes BadRequestError as JSON by hand. fromJson walks the object's keys against a
 * preselected options table, hands each known value to a child adapter and skips unknown keys. It
 * then builds the result through the synthetic defaults constructor, which it looks up once and
 * caches. toJson writes message and then errors through the same child adapters.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BadRequestErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BadRequestError>() {
    /**
     * The indices in this table are what selectName returns: 0 for message, 1 for errors, and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "errors")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "message")

    private val nullableListOfErrorItemAdapter: JsonAdapter<List<ErrorItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ErrorItem::class.java),
            emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<BadRequestError>? = null

    override fun fromJson(reader: JsonReader): BadRequestError {
        var message: String? = null
        var errors: List<ErrorItem>? = null
        // Bit mask of constructor parameters left at their default. All bits start set. If errors
        // never appears, bit 1 stays set and the constructor falls back to the null default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A message that is present but null fails here with unexpectedNull. A message
                // that is absent is caught after the loop by missingProperty.
                0 -> message = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("message", "message", reader)
                1 -> {
                    errors = nullableListOfErrorItemAdapter.fromJson(reader)
                    // 0xfffffffd clears only bit 1, marking errors as supplied: for example, -1
                    // becomes -3.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Because the field is @Volatile, a racing thread can at worst repeat the reflective
        // lookup. The trailing Int and marker parameters select the synthetic defaults
        // constructor.
        val localConstructor = constructorRef ?:
                BadRequestError::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
        return localConstructor.newInstance(
            message ?: throw Util.missingProperty("message", "message", reader),
            errors,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BadRequestError?) {
        // Accepts only non-null values. Callers that need null support must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("errors")
        nullableListOfErrorItemAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BadRequestError").append(')') }
}
