/*
 * Reads and writes TranslationItem as a JSON object with the names locale, localeTranslations and
 * additions, each value handled by a nullable adapter taken from Moshi once in init. Reading
 * stores each known value in a local and clears one mask bit per name seen. It then calls the
 * constructor that takes the values, that mask and a marker, so names absent from the input fall
 * back to the declared defaults. Writing emits all three names in a fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [TranslationItem].
 */
class TranslationItemJsonAdapter(moshi: Moshi) : JsonAdapter<TranslationItem>() {
    /**
     * selectName returns an index into this list, so locale is 0, localeTranslations is 1 and
     * additions is 2, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locale",
            "localeTranslations",
            "additions")
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableSetOfLocaleTranslationItemAdapter: JsonAdapter<Set<LocaleTranslationItem>?>
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>

    // Constructor taking the default-value bitmask, looked up once.
    @Volatile
    private var constructorRef: Constructor<TranslationItem>? = null

    init {
        val emptySet = emptySet<Annotation>()

        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "locale")
        nullableSetOfLocaleTranslationItemAdapter =
                moshi.adapter(Types.newParameterizedType(Set::class.java, LocaleTranslationItem::class.java), emptySet, "localeTranslations")

        val tMap = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        nullableMapOfStringStringAdapter = moshi.adapter(tMap, emptySet, "additions")

    }

    @Suppress("unchecked_cast")
    override fun fromJson(reader: JsonReader): TranslationItem {
        reader.beginObject()
        var locale: String? = null
        var localeTranslations: Set<LocaleTranslationItem>? = null
        var additions: Map<String, String>? = null
        // All bits start set, and a set bit tells the constructor to use that parameter's default;
        // with only locale present the mask ends as -1 and 0xfffffffe = -2, so the other two
        // fields take their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            // An unmatched name yields -1 and is left unread, so that branch skips both the name
            // and its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    // Even an explicit JSON null clears the bit, overriding the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    localeTranslations = nullableSetOfLocaleTranslationItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up by reflection on the first read and cached; concurrent
        // first reads may each do the lookup.
        val localConstructor: Constructor<TranslationItem> = this.constructorRef
                ?: TranslationItem::class.java.getDeclaredConstructor(String::class.java,
                        Set::class.java, Map::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                locale,
                localeTranslations,
                additions,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: TranslationItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written, and null fields are passed to their adapters as null.
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value.locale)
        writer.name("localeTranslations")
        nullableSetOfLocaleTranslationItemAdapter.toJson(writer, value.localeTranslations)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TranslationItem)"
}
