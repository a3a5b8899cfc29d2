/*
 * Reads and writes ExternalProductKindItem as a JSON object for Moshi. fromJson accepts keys in
 * any order and matches each one by its index in options. It skips keys it doesn't know and
 * rejects an explicit null for any of the three strings. When the object ends, it checks that all
 * three were present and then builds the item through Kotlin's defaults constructor, passing a
 * bitmask that says which arguments were read. toJson writes the four keys in a fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ExternalProductKindItemJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalProductKindItem>() {
    /**
     * Caches the reflective constructor lookup after the first decode; Volatile makes a stored
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ExternalProductKindItem>? = null
    /**
     * The order of names here fixes the indexes 0 to 3 that selectName returns and that the when
     * branches in fromJson expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("externalKindId", "kindName", "kindUri", "additions")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "externalKindId")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = 
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
                    emptySet(), "additions")

    override fun fromJson(reader: JsonReader): ExternalProductKindItem {
        var externalKindId: String? = null
        var kindName: String? = null
        var kindUri: String? = null
        var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        // Every bit set means every parameter takes its default. Only bit 3, for the fourth
        // parameter additions, is ever cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required string throws at once; a key that is simply absent is
                // caught later, when the constructor arguments are checked.
                0 -> externalKindId = stringAdapter.fromJson(reader) ?: throw 
                        Util.unexpectedNull("externalKindId", "externalKindId", reader)
                1 -> kindName = stringAdapter.fromJson(reader) ?: throw 
                        Util.unexpectedNull("kindName", "kindName", reader)
                2 -> kindUri = stringAdapter.fromJson(reader) ?: throw 
                        Util.unexpectedNull("kindUri", "kindUri", reader)
                3 -> {
                    // Additions may be null here, and null is kept as read.
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Clear bit 3 so the constructor keeps the read value instead of its default
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Looks up the constructor that takes the four fields, an int mask and Moshi's marker for
        // the defaults constructor, and keeps it in constructorRef for later calls.
        val localConstructor: Constructor<ExternalProductKindItem> = this.constructorRef
                ?: ExternalProductKindItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // Arguments are checked in order, so when several keys are missing the error names
        // externalKindId first.
        return localConstructor.newInstance(
                externalKindId ?: throw Util.missingProperty("externalKindId", "externalKindId", reader),
                kindName ?: throw Util.missingProperty("kindName", "kindName", reader),
                kindUri ?: throw Util.missingProperty("kindUri", "kindUri", reader),
                additions,
                mask0,
                /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: ExternalProductKindItem?) {
        // A null value can't be written by this adapter; callers have to wrap it with nullSafe()
        // instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("externalKindId")
        stringAdapter.toJson(writer, value.externalKindId)
        writer.name("kindName")
        stringAdapter.toJson(writer, value.kindName)
        writer.name("kindUri")
        stringAdapter.toJson(writer, value.kindUri)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExternalProductKindItem)"
}
