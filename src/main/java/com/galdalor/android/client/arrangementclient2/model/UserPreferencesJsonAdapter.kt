/*
 * Reads and writes UserPreferences as a JSON object with the names alias, visible, favorite and
 * additions, using one adapter per value type obtained from Moshi in init. fromJson records each
 * known value and clears that name's bit in a mask. It then builds the result through the
 * constructor that takes the four values, the mask and a marker; that constructor is found once by
 * reflection and cached in constructorRef. toJson writes all four names in declaration order.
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
 * JSON adapter for [UserPreferences].
 */
class UserPreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<UserPreferences>() {
    /**
     * Index order here must match the when branches: alias is 0, visible 1, favorite 2 and
     * additions 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alias",
            "visible",
            "favorite",
            "additions")
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>

    // Constructor taking the default-value bitmask, looked up once.
    @Volatile
    private var constructorRef: Constructor<UserPreferences>? = null

    init {
        val emptySet = emptySet<Annotation>()

        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "alias")

        // The boxed Boolean type lets this adapter accept and produce null, and the one adapter
        // serves both visible and favorite.
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "visible")

        val tMap = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        nullableMapOfStringStringAdapter = moshi.adapter(tMap, emptySet, "additions")

    }

    @Suppress("unchecked_cast")
    override fun fromJson(reader: JsonReader): UserPreferences {
        reader.beginObject()
        var alias: String? = null
        var visible: Boolean? = null
        var favorite: Boolean? = null
        var additions: Map<String, String>? = null
        // Set bits mark parameters that take their defaults; reading visible and additions gives
        // -1 and 0xfffffffd and 0xfffffff7 = 0xfffffff5, which leaves bits 0 and 2 set, so alias
        // and favorite stay null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    alias = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    favorite = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Boolean parameters are looked up as the boxed class to match the nullable constructor
        // parameters; concurrent first reads may each do the lookup.
        val localConstructor: Constructor<UserPreferences> = this.constructorRef
                ?: UserPreferences::class.java.getDeclaredConstructor(String::class.java,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Map::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The final null is passed for the marker parameter.
        return localConstructor.newInstance(
                alias,
                visible,
                favorite,
                additions,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserPreferences?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written even when their values are null.
        writer.beginObject()
        writer.name("alias")
        nullableStringAdapter.toJson(writer, value.alias)
        writer.name("visible")
        nullableBooleanAdapter.toJson(writer, value.visible)
        writer.name("favorite")
        nullableBooleanAdapter.toJson(writer, value.favorite)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserPreferences)"
}
