/*
 * Reads and writes ForbiddenError as a JSON object with the keys message and errors, handing each
 * value to a nullable adapter taken from the Moshi instance. fromJson walks the object and records
 * in a bit mask which keys it saw. It then creates the result through a reflected constructor that
 * is looked up once and cached in constructorRef. toJson always writes both keys, so an absent
 * field comes out as an explicit null.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ForbiddenErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForbiddenError>() {
    /**
     * The position of each name is what selectName returns, so 0 means message and 1 means errors,
     * and any reordering needs the when cases changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "errors")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "message")

    private val nullableListOfErrorItemAdapter: JsonAdapter<List<ErrorItem>?> =
            moshi.adapter<List<ErrorItem>?>(Types.newParameterizedType(List::class.java,
            ErrorItem::class.java), emptySet(), "errors")

    /**
     * Volatile so that a constructor stored by one thread is seen by the others; a race can only
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ForbiddenError>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ForbiddenError").append(')') }

    public override fun fromJson(reader: JsonReader): ForbiddenError {
        // All bits set means every parameter takes its default, and a cleared bit marks a key that
        // was present.
        var localMask = -1
        reader.beginObject()
        var message: String? = null
        var errors: List<ErrorItem>? = null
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
                1 -> {
                    errors = nullableListOfErrorItemAdapter.fromJson(reader)
                    // With only message in the input, the mask ends as 0xfffffffe, so errors keeps
                    // its default of null; a key given as JSON null still clears its bit.
                    localMask = localMask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ForbiddenError> = this.constructorRef ?:
                ForbiddenError::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
            message,
            errors,
            localMask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: ForbiddenError?) {
        if (value === null) {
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
