package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnprocessableEntityExceptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnprocessableEntityException>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "errorDetails"
    )

    private val nullableErrorDetailsAdapter: JsonAdapter<ErrorDetails?> =
        moshi.adapter(
            ErrorDetails::class.java,
            emptySet(),
            "errorDetails"
        )

    @Volatile
    private var constructorRef: Constructor<UnprocessableEntityException>? = null

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(UnprocessableEntityException)"

    override fun fromJson(reader: JsonReader): UnprocessableEntityException {
        var errorDetails: ErrorDetails? = null
        // A cleared bit marks a field read from JSON; set bits fall back to the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    errorDetails = nullableErrorDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<UnprocessableEntityException> = this.constructorRef ?:
        UnprocessableEntityException::class.java.getDeclaredConstructor(
            ErrorDetails::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            errorDetails,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UnprocessableEntityException?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorDetails")
        nullableErrorDetailsAdapter.toJson(writer, value.errorDetails)
        writer.endObject()
    }
}
