/*
 * Converts BadRequestError to and from a JSON object with a required message string and an
 * optional errors list. Reading keeps each field in a local and notes in an int mask whether
 * errors was present. It then builds the object through BadRequestError's mask-taking constructor,
 * which is found by reflection once and cached; writing emits both names in order.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BadRequestErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BadRequestError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "errors")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    private val nullableListOfErrorItemAdapter: JsonAdapter<List<ErrorItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ErrorItem::class.java),
            emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<BadRequestError>? = null

    override fun fromJson(reader: JsonReader): BadRequestError {
        var message: String? = null
        var errors: List<ErrorItem>? = null
        // Bit 1 tracks errors. If the JSON has only message, the mask stays -1 and the constructor
        // applies errors' default of null. If errors is present, -1 and 0xfffffffd gives -3, which
        // clears bit 1, so the value read is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                     // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                            "message", reader)
                }
                1 -> {
                    errors = nullableListOfErrorItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup expects String, then List, then the int mask and Moshi's marker class; it
        // throws if BadRequestError's parameters differ.
        val localConstructor: Constructor<BadRequestError> = this.constructorRef ?:
                BadRequestError::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // A missing message throws missingProperty here, while an explicit null has already failed
        // in the loop; the final null fills the marker parameter.
        return localConstructor.newInstance(message ?: throw Util.missingProperty("message",
                "message", reader), errors, mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: BadRequestError?) {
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(BadRequestError)"
    }
}
