/*
 * Converts Recipient to and from JSON objects with Moshi. The options give the branch indexes, and
 * a bit mask records which optional keys were read. The Kotlin defaults constructor, cached after
 * its first reflective lookup, builds the result. userId is required, while serviceAgreementId and
 * additions may be missing or null.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RecipientJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Recipient>() {
    /**
     * Indexes 0 to 2 are the values matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId",
        "serviceAgreementId",
        "additions",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "userId",
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "serviceAgreementId",
    )

    private val nullableMapOfStringStringAdapter = moshi.adapter<Map<String, String>?>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java,
        ),
        emptySet(),
        "additions",
    )

    @Volatile
    private var constructorRef: Constructor<Recipient>? = null

    /**
     * Capacity 31 equals the built text's length.
     */
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Recipient").append(')')
    }

    public override fun fromJson(reader: JsonReader): Recipient {
        var userId: String? = null
        var serviceAgreementId: String? = null
        var additions: Map<String, String?>? = null
        // Bits 1 and 2 match the constructor positions of serviceAgreementId and additions; while
        // a bit stays set, the constructor applies that parameter's declared default, which is
        // null for both.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(options)) {
            0 -> {
                // A JSON null userId fails here at once; a missing one fails only after the loop.
                userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId",
                    "userId",
                    reader,
                )
            }

            1 -> {
                serviceAgreementId = nullableStringAdapter.fromJson(reader)
                // 0xfffffffd clears bit 1 (value 2), so a present key, even with null, is passed
                // as read; input holding only userId leaves mask0 at -1.
                mask0 = mask0 and 0xfffffffd.toInt()
            }

            2 -> {
                additions = nullableMapOfStringStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }

            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Names not in options are skipped together with their values rather than
                // rejected.
                reader.skipValue()
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: Recipient::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            MutableMap::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The lookup types are String, String and java.util.Map, then the int mask and the marker;
        // the null fills the marker slot.
        return localConstructor.newInstance(
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            serviceAgreementId,
            additions,
            mask0,
            /*DefaultConstructorMarker*/null
        )
    }

    public override fun toJson(writer: JsonWriter, value: Recipient?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all three keys in the order of options; a null serviceAgreementId or additions is
        // written as JSON null or left out, according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("serviceAgreementId")
        nullableStringAdapter.toJson(writer, value.serviceAgreementId)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }
}
