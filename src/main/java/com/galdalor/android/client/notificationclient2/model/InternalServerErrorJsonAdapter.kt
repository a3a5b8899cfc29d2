/*
 * Reads and writes InternalServerError as a JSON object with the single key message, whose value
 * goes through a nullable string adapter from Moshi. fromJson skips unknown keys, clears bit 0 of
 * a mask when message appears, and builds the result through a reflected constructor cached in
 * constructorRef. toJson always writes the message key, whether or not it is null.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InternalServerErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InternalServerError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<InternalServerError>? = null

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("InternalServerError").append(')') }

    public override fun fromJson(reader: JsonReader): InternalServerError {
        // Starts at -1 with every bit set, so for the input {} the mask stays -1 and message takes
        // its default of null.
        var localMask = -1
        reader.beginObject()
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor that takes the mask and a marker argument applies defaults for the set
        // bits; it is looked up once and then reused.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<InternalServerError> = this.constructorRef ?:
                InternalServerError::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
            message,
            localMask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: InternalServerError?) {
        if (value === null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
