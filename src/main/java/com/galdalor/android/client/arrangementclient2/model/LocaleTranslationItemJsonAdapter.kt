/*
 * Converts LocaleTranslationItem to and from a JSON object with the keys fieldName, fieldValue and
 * additions, using adapters that Moshi supplies for each field type. fromJson accepts keys in any
 * order and skips unknown ones. It needs fieldName and fieldValue to be non-null strings, while
 * additions may be null or absent. It then builds the item through the Kotlin default-arguments
 * constructor, passing a bit mask that marks which parameters were left to their defaults. The
 * reflective constructor lookup is cached in one volatile field that all calls share, and toJson
 * always writes the three keys in a fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LocaleTranslationItemJsonAdapter(moshi: Moshi) : JsonAdapter<LocaleTranslationItem>() {
    /**
     * The position of each name here is the index that selectName returns, so the 0, 1 and 2
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldName", "fieldValue",
            "additions")

    /**
     * One adapter serves both string fields, because Moshi resolves it by type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fieldName")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    /**
     * The lookup runs once and is then reused. Volatile lets other threads see the stored value;
     * threads that race each store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LocaleTranslationItem>? = null

    /**
     * The capacity fits the output exactly: 21 characters for "GeneratedJsonAdapter(", 21 for the
     * class name and 1 for ')' make 43.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LocaleTranslationItem").append(')') }

    public override fun fromJson(reader: JsonReader): LocaleTranslationItem {
        var fieldName: String? = null
        var fieldValue: String? = null
        var additions: Map<String, String>? = null
        // Every bit starts set, meaning "use the default". When additions is present, bit 2 is
        // cleared: -1 and 0xfffffffb give -5, so the constructor takes the parsed value, even a
        // null one.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once; an absent key is caught only after the
                // whole object has been read.
                0 -> fieldName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fieldName", "fieldName", reader)
                1 -> fieldValue = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fieldValue", "fieldValue", reader)
                2 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Clear the default-value bit of "additions" (parameter index 2)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so the loop stays
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the three fields plus the int mask and the marker type, which is how
        // Kotlin exposes a constructor with default values.
        val localConstructor: Constructor<LocaleTranslationItem> = this.constructorRef ?:
                LocaleTranslationItem::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Required fields that never appeared throw missingProperty here. The trailing null fills
        // the marker slot.
        return localConstructor.newInstance(
            fieldName ?: throw Util.missingProperty("fieldName", "fieldName", reader),
            fieldValue ?: throw Util.missingProperty("fieldValue", "fieldValue", reader),
            additions,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LocaleTranslationItem?) {
        // Null is rejected rather than written; callers that need nulls must use the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fieldName")
        stringAdapter.toJson(writer, value_.fieldName)

        writer.name("fieldValue")
        stringAdapter.toJson(writer, value_.fieldValue)

        writer.name("additions")
        // A null map is handed to the nullable adapter rather than left out here.
        nullableMapOfStringStringAdapter.toJson(writer, value_.additions)

        writer.endObject()
    }
}
