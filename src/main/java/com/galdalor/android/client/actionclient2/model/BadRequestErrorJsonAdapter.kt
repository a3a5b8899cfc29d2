/*
 * Converts BadRequestError to and from a JSON object with a required "message" string and an
 * optional "errors" list of ErrorItem. Reading walks the object's names, keeps the last value seen
 * for each name and skips unknown names. It then builds the instance through a constructor that
 * also takes a bitmask of the parameters that were read, so the class's own default fills an
 * absent "errors". Writing always emits both names, in the same order.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BadRequestErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BadRequestError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "errors")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableListOfErrorItemAdapter: JsonAdapter<List<ErrorItem>?> 
        = moshi.adapter(Types.newParameterizedType(List::class.java, ErrorItem::class.java), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<BadRequestError>? = null

    override fun fromJson(reader: JsonReader): BadRequestError = reader.run {
        var _message: String? = null
        var _errors: List<ErrorItem>? = null
        // A cleared bit marks a parameter that was read, so its default value is not applied.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null message throws here at once, while a message that never appears is
                // reported only after the loop ends.
                0 -> _message = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader))
                1 -> {
                    _errors = nullableListOfErrorItemAdapter.fromJson(reader)
                    // Clearing bit 1 (the second parameter) marks errors as read even when its
                    // JSON value is null. For example, {"message":"x"} leaves mask0 at -1 and the
                    // default applies, while {"message":"x","errors":null} gives -3 and passes
                    // null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        endObject()
        // The constructor taking the trailing Int mask and DefaultConstructorMarker is found by
        // reflection and cached in the volatile field; concurrent first calls may each look it up
        // and store it.
        val localConstructor: Constructor<BadRequestError> = constructorRef
            ?: BadRequestError::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        localConstructor.newInstance(
            _message ?: throw Util.missingProperty("message", "message", reader),
            _errors,
            mask0,
            null
        )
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

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(BadRequestError)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BadRequestError").append(')')
    }
}
