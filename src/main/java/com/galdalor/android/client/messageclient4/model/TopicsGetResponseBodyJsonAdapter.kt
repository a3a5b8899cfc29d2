/*
 * Reads and writes TopicsGetResponseBody as a JSON object with Moshi. fromJson walks the object's
 * keys, matches them against the four known names and keeps the values in locals. A bit mask
 * records which optional fields appeared, and the class's default-argument constructor is then
 * called through reflection, looked up once and cached. toJson writes all four keys in a fixed
 * order. The adapters are taken from the Moshi instance once, at construction, and shared by both
 * directions.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TopicsGetResponseBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopicsGetResponseBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "code", "additions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "additions",
        )

    @Volatile
    private var constructorRef: Constructor<TopicsGetResponseBody>? = null

    override fun fromJson(reader: JsonReader): com.galdalor.android.client.messageclient4.model.TopicsGetResponseBody {
        var id: String? = null
        var name: String? = null
        var code: String? = null
        var additions: Map<String, String>? = null
        reader.beginObject()
        // With every bit set, every defaulted parameter takes its default; a bit is cleared only
        // when its field is present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not listed there; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for id throws here, while a missing id is caught only
                // after the loop.
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, the value 4, which belongs to the third parameter, so a
                    // present "code": null is passed as null instead of being replaced by the
                    // default.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup is cached in the volatile field. Two threads may both perform it at first,
        // which only repeats the same work.
        var localConstructorRef =
            constructorRef ?: kotlin.run {
                com.galdalor.android.client.messageclient4.model.TopicsGetResponseBody::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, Map::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            }
        // For {"id":"a","name":"b"} the mask is still -1, so code and additions get their
        // defaults; the trailing null fills the marker parameter.
        return localConstructorRef.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            code,
            additions,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: com.galdalor.android.client.messageclient4.model.TopicsGetResponseBody?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopicsGetResponseBody)"
}
