/*
 * Reads and writes ErrorItem as a JSON object with "message", "key" and "context", all optional.
 * fromJson records which names were present in a bit mask and passes it to ErrorItem's Kotlin
 * default-arguments constructor, so absent properties take their declared defaults. That
 * constructor is looked up by reflection once and then cached. toJson hands all three properties
 * to the writer in a fixed order.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ErrorItemJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message", "key", "context")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")

    private val nullableMapOfStringStringAdapter = moshi.adapter<Map<String, String>?>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "context"
    )

    @Volatile
    private var constructorRef: Constructor<ErrorItem>? = null

    override fun fromJson(reader: JsonReader): ErrorItem {
        var message: String? = null
        var key: String? = null
        var context: Map<String, String>? = null
        // All 32 bits start set, meaning every parameter takes its default, and each name that is
        // read clears its own bit.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // Bit 0 matches the first parameter; if only "key" arrives, the mask ends as
                    // 0xfffffffd, so message and context keep their defaults while key is passed
                    // through.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    context = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ErrorItem> = constructorRef ?: ErrorItem::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter that sets the synthetic constructor's
        // signature apart from the primary one.
        return localConstructor.newInstance(
            message,
            key,
            context,
            mask,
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

    override fun toString(): String = "GeneratedJsonAdapter(ErrorItem)"
}
