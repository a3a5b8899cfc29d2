/*
 * Converts AccountLinkedArrangementItems to and from JSON objects with the keys totalElements,
 * arrangementElements, totalElementsFromCore and additions. Each value is handed to a child
 * adapter that is taken from Moshi when this adapter is constructed. fromJson gathers values into
 * locals and records in a bitmask which optional keys appeared. It then builds the object through
 * the class's synthetic default-arguments constructor, so absent optional keys take their declared
 * defaults. That constructor is found reflectively on first use and cached in constructorRef.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AccountLinkedArrangementItemsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountLinkedArrangementItems>() {
    /**
     * Set lazily by fromJson. Volatile makes a stored constructor visible across threads; threads
     * racing on the first call each look it up and store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<AccountLinkedArrangementItems>? = null

    /**
     * Keys are always written in this fixed order. For a null nullable value, Moshi's writer drops
     * the name-and-null pair unless serializeNulls is enabled.
     */
    public override fun toJson(writer: JsonWriter, value: AccountLinkedArrangementItems?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalElements")
        this.longAdapter.toJson(writer, value.totalElements)
        writer.name("arrangementElements")
        this.listOfAccountLinkedArrangementItemAdapter.toJson(writer, value.arrangementElements)
        writer.name("totalElementsFromCore")
        this.nullableLongAdapter.toJson(writer, value.totalElementsFromCore)
        writer.name("additions")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): AccountLinkedArrangementItems {
        var totalElements: Long? = null
        var arrangementElements: List<AccountLinkedArrangementItem>? = null
        var totalElementsFromCore: Long? = null
        var additions: Map<String, String>? = null
        // Bits left set tell the default-arguments constructor to use the parameter's default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any unlisted key. A repeated
            // key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A required key sent as JSON null fails here with a JsonDataException. A key
                    // that never appears fails later, in missingProperty.
                    totalElements = this.longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalElements", "totalElements", reader)
                }

                1 -> {
                    arrangementElements = this.listOfAccountLinkedArrangementItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("arrangementElements", "arrangementElements", reader)
                }

                2 -> {
                    totalElementsFromCore = this.nullableLongAdapter.fromJson(reader)
                    // Clearing bit 2 marks the third constructor parameter as supplied, even when
                    // its JSON value was null. Example: a body with only totalElements,
                    // arrangementElements and additions ends with mask0 = -1 and 0xfffffff7 =
                    // 0xfffffff7, so only totalElementsFromCore falls back to its default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    additions = this.nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Both the unknown name and its whole value are consumed, leaving the reader
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the synthetic constructor exactly: primitive long, List,
        // boxed Long, Map, then the int mask and the marker type. The marker is passed as null.
        val localConstructor: Constructor<AccountLinkedArrangementItems> = this.constructorRef
            ?: AccountLinkedArrangementItems::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                List::class.java, Long::class.javaObjectType, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            totalElements ?: throw Util.missingProperty("totalElements", "totalElements", reader),
            arrangementElements ?: throw Util.missingProperty("arrangementElements", "arrangementElements", reader),
            totalElementsFromCore,
            additions,
            mask0,
            null
        )
    }

    public override fun toString(): String = "GeneratedJsonAdapter(" + "AccountLinkedArrangementItems" + ")"

    private val options: JsonReader.Options =
        JsonReader.Options.of("totalElements", "arrangementElements", "totalElementsFromCore", "additions")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "totalElements")

    private val listOfAccountLinkedArrangementItemAdapter: JsonAdapter<List<AccountLinkedArrangementItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AccountLinkedArrangementItem::class.java), emptySet(),
        "arrangementElements")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "totalElementsFromCore")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(), "additions")
}
