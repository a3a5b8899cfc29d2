/*
 * Converts LegalEntity to and from JSON objects with the keys leId and additions, and skips any
 * other key. Reading collects the values, marks in a bit mask whether additions appeared, and
 * builds the object through Kotlin's synthetic default-argument constructor, which is looked up
 * once by reflection and cached in constructorRef. Writing always emits both keys, leId first.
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
 * Generated Moshi JsonAdapter implementation for [LegalEntity].
 */
public class LegalEntityJsonAdapter(moshi: Moshi) : JsonAdapter<LegalEntity>() {
    public override fun toString(): String = "GeneratedJsonAdapter(LegalEntity)"

    private val options: JsonReader.Options = JsonReader.Options.of("leId", "additions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "leId")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<LegalEntity>? = null

    override fun fromJson(reader: JsonReader): LegalEntity {
        var leId: String? = null
        var additions: Map<String, String>? = null
        // All bits start set, meaning use the default, and only bit 1, for additions, is ever
        // cleared; for {"leId":"a"} mask0 stays -1 and additions falls back to its default null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for leId throws here; an absent leId is reported only when the
                // constructor is called.
                0 -> {
                    // leId
                    leId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("leId", "leId", reader)
                }
                1 -> {
                    // additions
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<LegalEntity> =
                this.constructorRef ?:
                LegalEntity::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // The mask and the trailing null fill the synthetic constructor's two extra parameters.
        return localConstructor.newInstance(
            leId ?: throw Util.missingProperty("leId", "leId", reader),
            additions,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: LegalEntity?) {
        // Null is rejected; callers that write nullable values wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("leId")
        stringAdapter.toJson(writer, value.leId)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }
}
