/*
 * Converts AccountUserPreferences to and from JSON objects keyed arrangementId, alias, visible,
 * favorite and additions, using child adapters created once from Moshi. fromJson accepts keys in
 * any order and skips unknown ones. It clears one bit of mask0 for each optional key it sees, then
 * passes the mask to the class's synthetic default-arguments constructor. That constructor is
 * looked up reflectively on first use and cached in constructorRef.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AccountUserPreferencesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountUserPreferences>() {
    /**
     * Filled on the first fromJson call. Volatile publishes it to other threads; concurrent first
     * calls may each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AccountUserPreferences>? = null

    /**
     * All five keys are written in order. Null optional values are dropped by Moshi's writer
     * unless serializeNulls is set.
     */
    public override fun toJson(writer: JsonWriter, value: AccountUserPreferences?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("arrangementId")
        this.stringAdapter.toJson(writer, value.arrangementId)
        writer.name("alias")
        this.nullableStringAdapter.toJson(writer, value.alias)
        writer.name("visible")
        this.nullableBooleanAdapter.toJson(writer, value.visible)
        writer.name("favorite")
        this.nullableBooleanAdapter.toJson(writer, value.favorite)
        writer.name("additions")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): AccountUserPreferences {
        var arrangementId: String? = null
        var alias: String? = null
        var visible: Boolean? = null
        var favorite: Boolean? = null
        var additions: Map<String, String>? = null
        // Bits left set tell the default-arguments constructor to use the parameter's default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unlisted keys map to -1. A duplicated key keeps the last value read.
            when (reader.selectName(this.options)) {
                0 -> {
                    // arrangementId is the only required key. JSON null throws here, while an
                    // absent key throws missingProperty after the object closes.
                    arrangementId = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("arrangementId", "arrangementId", reader)
                }

                1 -> {
                    alias = this.nullableStringAdapter.fromJson(reader)
                    // Bits follow the constructor parameter positions: alias 1, visible 2,
                    // favorite 3, additions 4. Example: {"arrangementId":"a","favorite":true}
                    // leaves mask0 = 0xfffffff7, so alias, visible and additions take their
                    // defaults.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    visible = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    favorite = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    additions = this.nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<AccountUserPreferences> = this.constructorRef
            ?: AccountUserPreferences::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter. Every optional default here is null, so an
        // absent key and an explicit JSON null produce the same object.
        return localConstructor.newInstance(
            arrangementId ?: throw Util.missingProperty("arrangementId", "arrangementId", reader),
            alias,
            visible,
            favorite,
            additions,
            mask0,
            null
        )
    }

    public override fun toString(): String = "GeneratedJsonAdapter(" + "AccountUserPreferences" + ")"

    private val options: JsonReader.Options =
        JsonReader.Options.of("arrangementId", "alias", "visible", "favorite", "additions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "arrangementId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "alias")

    /**
     * This single adapter reads and writes both visible and favorite.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "visible")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(), "additions")
}
