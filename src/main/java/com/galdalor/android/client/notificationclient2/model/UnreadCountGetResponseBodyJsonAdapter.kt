package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER for [UnreadCountGetResponseBody].
 *
 * @param moshi: The Moshi instance.
 */
class UnreadCountGetResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnreadCountGetResponseBody>() {

    /**
     * JSON READER options.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "unread",
        "additions"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "unread"
    )

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "additions"
        )

    @Volatile
    private var constructorRef: Constructor<UnreadCountGetResponseBody>? = null

    override fun fromJson(reader: JsonReader): UnreadCountGetResponseBody {
        var unread: Int? = null
        var additions: Map<String, String>? = null
        // Bits still set tell the synthetic constructor to use the default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> unread = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unread", "unread", reader)
                1 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {            // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<UnreadCountGetResponseBody> = this.constructorRef
            ?: UnreadCountGetResponseBody::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            unread
                ?: throw Util.missingProperty("unread", "unread", reader),
            additions,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UnreadCountGetResponseBody?) {
        if (value == null) {
            throw NullPointerException(
                """
                value was null! Wrap in .nullSafe() to write nullable values.
                """.trimIndent()
            )
        }

        writer.beginObject()
        writer.name("unread")
        intAdapter.toJson(writer, value.unread)

        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UnreadCountGetResponseBody)"
    }
}
