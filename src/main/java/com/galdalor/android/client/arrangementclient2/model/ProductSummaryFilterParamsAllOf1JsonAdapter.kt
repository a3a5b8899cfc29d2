/*
 * Converts ProductSummaryFilterParamsAllOf1 to and from JSON by streaming over Moshi's reader and
 * writer. fromJson walks the object's keys, matches each against a prebuilt option list and hands
 * its value to a typed child adapter. It records in a bitmask which keys were seen, then builds
 * the instance through Kotlin's defaults-aware constructor, which is found once by reflection and
 * cached. toJson writes the six keys in a fixed order through the same child adapters.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductSummaryFilterParamsAllOf1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductSummaryFilterParamsAllOf1>() {

    /**
     * selectName returns the index into this list, from 0 for legalEntityIds through 5 for
     * direction. The when branches below depend on this order, so reordering the list would
     * misroute values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "legalEntityIds",
        "arrangementIds",
        "ignoredArrangementIds",
        "searchTerm",
        "orderBy",
        "direction"
    )
    /**
     * One Set<String> adapter serves all three id-set fields.
     */
    private val nullableSetOfStringAdapter: JsonAdapter<Set<String>?> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java),
        emptySet(), "legalEntityIds")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "searchTerm")
    private val nullableSetOfProductSummaryFilterParamOrderByAdapter:
            JsonAdapter<Set<ProductSummaryFilterParamOrderBy>?> =
        moshi.adapter(Types.newParameterizedType(Set::class.java,
        ProductSummaryFilterParamOrderBy::class.java), emptySet(), "orderBy")
    private val nullableSortDirectionAdapter: JsonAdapter<SortDirection?> =
        moshi.adapter(SortDirection::class.java, emptySet(), "direction")

    /**
     * Holds the defaults-aware constructor so the reflective lookup runs once per adapter.
     * Volatile makes a value written by one thread visible to others. Two threads may both look it
     * up on first use, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<ProductSummaryFilterParamsAllOf1>? = null

    override fun fromJson(reader: JsonReader): ProductSummaryFilterParamsAllOf1 {
        var legalEntityIds: Set<String>? = null
        var arrangementIds: Set<String>? = null
        var ignoredArrangementIds: Set<String>? = null
        var searchTerm: String? = null
        var orderBy: Set<ProductSummaryFilterParamOrderBy>? = null
        var direction: SortDirection? = null
        // Every bit starts set, meaning "use the default", and each key that is read clears its
        // own bit. Example: a body with only searchTerm clears bit 3, so mask0 becomes 0xfffffff7
        // and the other five parameters take their null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also passes over a nested object or array, so unknown structured
                    // fields do not break parsing.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null yields null here and still clears the bit. Because
                    // every default is also null, a missing key and a null value build the same
                    // object.
                    legalEntityIds = nullableSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    arrangementIds = nullableSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    ignoredArrangementIds = nullableSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    searchTerm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    orderBy = nullableSetOfProductSummaryFilterParamOrderByAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    direction = nullableSortDirectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
        val constructorResult: Constructor<ProductSummaryFilterParamsAllOf1> =
            if (localConstructorRef == null) {
                // The parameters mirror the six properties in order, followed by the int mask and
                // the marker type Kotlin appends to constructors with default arguments. If
                // property types or their order change, this list must change too, or the lookup
                // throws NoSuchMethodException.
                val newConstructorRef =
                    ProductSummaryFilterParamsAllOf1::class.java.getDeclaredConstructor(
                        Set::class.java, Set::class.java, Set::class.java, String::class.java,
                        Set::class.java, SortDirection::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = newConstructorRef
                newConstructorRef
            } else {
                localConstructorRef
            }
        // The trailing null fills the marker slot, which exists only to distinguish this
        // constructor's signature.
        return constructorResult.newInstance(
                legalEntityIds, arrangementIds, ignoredArrangementIds, searchTerm, orderBy,
            direction, mask0, null)
    }

    /**
     * Writes all six keys in a fixed order, with null for unset fields. Whether those null entries
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ProductSummaryFilterParamsAllOf1?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("legalEntityIds")
        nullableSetOfStringAdapter.toJson(writer, value.legalEntityIds)
        writer.name("arrangementIds")
        nullableSetOfStringAdapter.toJson(writer, value.arrangementIds)
        writer.name("ignoredArrangementIds")
        nullableSetOfStringAdapter.toJson(writer, value.ignoredArrangementIds)
        writer.name("searchTerm")
        nullableStringAdapter.toJson(writer, value.searchTerm)
        writer.name("orderBy")
        nullableSetOfProductSummaryFilterParamOrderByAdapter.toJson(writer, value.orderBy)
        writer.name("direction")
        nullableSortDirectionAdapter.toJson(writer, value.direction)
        writer.endObject()
    }

    /**
     * The capacity of 54 is the exact length: 21 for "GeneratedJsonAdapter(", 32 for the class
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("ProductSummaryFilterParamsAllOf1")
            append(')') }
}
