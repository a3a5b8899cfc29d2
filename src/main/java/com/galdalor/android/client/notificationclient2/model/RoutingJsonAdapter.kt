package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Routing>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "where-to",
        "data",
        "additions"
    )

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(
            kotlin.String::class.java,
            emptySet(),
            "whereMinusTo"
        )

    private val nullableAnyAdapter: JsonAdapter<kotlin.Any?> =
        moshi.adapter(
            kotlin.Any::class.java,
            emptySet(),
            "data"
        )

    private val nullableMapOfStringStringAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String,
        kotlin.String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                kotlin.collections.Map::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java
            ),
            emptySet(),
            "additions"
        )

    @Volatile
    private var constructorRef: Constructor<Routing>? = null

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(Routing)"

    override fun fromJson(reader: JsonReader): Routing {
        var whereMinusTo: kotlin.String? = null
        var data: kotlin.Any? = null
        var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        // A cleared bit marks a field read from JSON; set bits fall back to the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    whereMinusTo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    data = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<Routing> = this.constructorRef ?:
        Routing::class.java.getDeclaredConstructor(
            kotlin.String::class.java,
             kotlin.Any::class.java,
            kotlin.collections.Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            whereMinusTo,
            data,
            additions,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Routing?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("where-to")
        nullableStringAdapter.toJson(writer, value.whereMinusTo)
        writer.name("data")
        nullableAnyAdapter.toJson(writer, value.data)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }
}
