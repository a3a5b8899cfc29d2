/*
 * Reads and writes ProductSummaryFilterParamsAllOf, a pair of optional integers named from and
 * size, in the same way as its sibling adapter. Keys are matched by index and a bitmask tracks
 * which ones were seen. The result comes from a defaults-aware constructor that is looked up once
 * and then cached.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductSummaryFilterParamsAllOfJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductSummaryFilterParamsAllOf>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "from",
        "size"
    )
    /**
     * Uses the boxed Int type so the adapter can return null; from and size share this one
     * adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "from")

    @Volatile
    private var constructorRef: Constructor<ProductSummaryFilterParamsAllOf>? = null

    override fun fromJson(reader: JsonReader): ProductSummaryFilterParamsAllOf {
        var from: Int? = null
        var size: Int? = null
        // Bit 0 tracks from and bit 1 tracks size. Example: JSON with only size clears bit 1,
        // leaving mask0 at 0xfffffffd (-3), so from keeps its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    from = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    size = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
        val constructorResult: Constructor<ProductSummaryFilterParamsAllOf> =
            if (localConstructorRef == null) {
                // Two boxed Integer parameters match the nullable Int fields read above, followed
                // by the int mask and the default-argument marker.
                val newConstructorRef =
                    ProductSummaryFilterParamsAllOf::class.java.getDeclaredConstructor(
                        Integer::class.javaObjectType, Integer::class.javaObjectType, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = newConstructorRef
                newConstructorRef
            } else {
                localConstructorRef
            }
        // The null fills the marker slot.
        return constructorResult.newInstance(from, size, mask0, null)
    }

    /**
     * Keys are always written in the order from, then size.
     */
    override fun toJson(writer: JsonWriter, value: ProductSummaryFilterParamsAllOf?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        nullableIntAdapter.toJson(writer, value.from)
        writer.name("size")
        nullableIntAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    /**
     * The capacity of 53 is 21 for the prefix, 31 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("ProductSummaryFilterParamsAllOf")
            append(')') }
}
