/*
 * Converts the topic body to and from JSON for Moshi. fromJson reads keys in any order and matches
 * each against options by position. It rejects JSON null for the four required fields and records
 * in a bit mask which optional fields were present. It then calls the Kotlin defaults constructor,
 * found once by reflection and cached, so absent optional fields get the class's defaults. toJson
 * writes all six names in a fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class TopicsGetEmployeeResponseBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopicsGetEmployeeResponseBody>() {
    /**
     * The index that selectName returns is the position in this list, and the when branches in
     * fromJson rely on it; reordering this list means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscribersCount", "mailoutTopic"
            , "id", "name", "code", "additions")

    /**
     * The last argument only names the field in error messages raised while looking up an adapter.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "subscribersCount")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "mailoutTopic")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "code")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "additions")

    /**
     * Filled on the first fromJson call and reused afterwards; concurrent first calls may each
     * look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<TopicsGetEmployeeResponseBody>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TopicsGetEmployeeResponseBody)"
    }


    override fun fromJson(reader: JsonReader): TopicsGetEmployeeResponseBody {
        var subscribersCount: BigDecimal? = null
        var mailoutTopic: Boolean? = null
        var id: String? = null
        var name: String? = null
        var code: String? = null
        var additions: Map<String, String>? = null
        // With every bit set, every defaultable parameter takes its default. Bit 4 (0x10) belongs
        // to code and bit 5 (0x20) to additions, matching their constructor positions when
        // counting from 0 at subscribersCount. With both keys present, mask0 ends as -1 with bits
        // 4 and 5 cleared, which is -49.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a known key repeats, its later value replaces the earlier one.
                0 -> {
                    subscribersCount = bigDecimalAdapter.fromJson(reader)
                    if (subscribersCount == null) {
                        // unexpectedNull covers a key that is present with JSON null; a key that
                        // is absent altogether is caught later by missingProperty.
                        throw Util.unexpectedNull("subscribersCount", "subscribersCount", reader)
                    }
                }
                1 -> {
                    mailoutTopic = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mailoutTopic", "mailoutTopic", reader)
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                4 -> {

                    // An explicit JSON null still clears the bit and passes null, which matches
                    // the null default anyway.
                    code = nullableStringAdapter.fromJson(reader)
                    // code was given, so its default is not used
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {

                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    // additions were given, so their default is not used
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<TopicsGetEmployeeResponseBody> =
                this.constructorRef ?:
                        TopicsGetEmployeeResponseBody::class.java.getDeclaredConstructor(
                            BigDecimal::class.java,
                            Boolean::class.java, String::class.java, String::class.java,
                                String::class.java,
                    Map::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also {
            this.constructorRef = it
        }
        // Arguments follow the parameter order looked up above. The mask decides which of code and
        // additions are replaced by defaults, and the trailing null fills the constructor-marker
        // slot.
        return localConstructor.newInstance(
            subscribersCount ?: throw Util.missingProperty("subscribersCount",
                    "subscribersCount", reader),
            mailoutTopic ?: throw Util.missingProperty("mailoutTopic", "mailoutTopic", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            code,
            additions,
            mask0,
            null
        )
    }


    override fun toJson(
        writer: JsonWriter,
        value: TopicsGetEmployeeResponseBody?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes code and additions through the nullable adapters even when they are null, always
        // in the same key order as the constructor.
        writer.beginObject()
        writer.name("subscribersCount")
        bigDecimalAdapter.toJson(writer, value.subscribersCount)
        writer.name("mailoutTopic")
        booleanAdapter.toJson(writer, value.mailoutTopic)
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
}
