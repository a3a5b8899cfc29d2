/*
 * Converts LegacyNotificationProperties to and from JSON objects keyed message, title, link and
 * additions. Reading routes each key through options to the adapter for its type, and records in a
 * bit mask which optional keys appeared. The result is built through Kotlin's synthetic
 * default-argument constructor, which is found once by reflection and cached. Writing emits all
 * four keys in a fixed order.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi JsonAdapter implementation for [LegacyNotificationProperties].
 */
public class LegacyNotificationPropertiesJsonAdapter(moshi: Moshi) :
        JsonAdapter<LegacyNotificationProperties>() {
    public override fun toString(): String = "GeneratedJsonAdapter(LegacyNotificationProperties)"

    /**
     * The index of each name here is what selectName returns, so the when branches depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "title", "link",
            "additions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<LegacyNotificationProperties>? = null

    override fun fromJson(reader: JsonReader): LegacyNotificationProperties {
        var message: String? = null
        var title: String? = null
        var link: String? = null
        var additions: Map<String, String>? = null
        // All bits start set, meaning use the default: bit 1 is title, bit 2 is link and bit 3 is
        // additions, while bit 0 for message is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here at once; a missing key is caught only after the loop.
                0 -> {
                    // message
                    message = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("message", "message", reader)
                }
                1 -> {
                    // title
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // link
                    link = nullableStringAdapter.fromJson(reader)
                    // A key that is present clears its bit even when its value is null, so the
                    // null is kept rather than the default; for {"message":"m","link":null} mask0
                    // ends as 0xfffffffb.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // additions
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<LegacyNotificationProperties> =
                this.constructorRef ?:
                LegacyNotificationProperties::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the constructor's marker parameter.
        return localConstructor.newInstance(
            message ?: throw Util.missingProperty("message", "message", reader),
            title,
            link,
            additions,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: LegacyNotificationProperties?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        // Null fields still go to their adapters, so whether they appear is left to the writer's
        // null handling.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }
}
