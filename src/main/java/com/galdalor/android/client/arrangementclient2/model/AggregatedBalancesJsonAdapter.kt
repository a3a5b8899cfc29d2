/*
 * Converts AggregatedBalances to and from JSON for Moshi. Reading walks the object's names and
 * hands each known value to a sub-adapter built once in the constructor. It records which
 * properties appeared in a bit mask, then passes the values and the mask to the class's
 * default-argument constructor, which is found by reflection on first use and cached. Writing
 * emits all six names in a fixed order through the same sub-adapters.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AggregatedBalancesJsonAdapter(moshi: Moshi) : JsonAdapter<AggregatedBalances>() {
    /**
     * The order of these names fixes the indexes selectName returns, and the when branches in
     * fromJson depend on those indexes. Reordering the names without the branches would assign
     * values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "productKindName",
        "balanceType",
        "numberOfArrangements",
        "aggregatedBalances",
        "additions"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "numberOfArrangements"
    )
    private val nullableListOfAggregatedBalanceAdapter: JsonAdapter<List<AggregatedBalance>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
                AggregatedBalance::class.java), emptySet(), "aggregatedBalances")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>
            = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
                emptySet(), "additions")

    override fun toString(): String = "GeneratedJsonAdapter(AggregatedBalances)"

    override fun fromJson(reader: JsonReader): AggregatedBalances {
        // All bits start set, and each property that is read clears its own bit, from 1 for id up
        // to 32 for additions. A bit that is still set tells the constructor to use that
        // parameter's default. Reading only id and balanceType clears 1 and 4, which leaves -6. A
        // key present with JSON null still clears its bit, so null is passed explicitly, and since
        // the defaults are null both cases end the same.
        var mask: Int = -1
        var id: String? = null
        var productKindName: String? = null
        var balanceType: String? = null
        var numberOfArrangements: Int? = null
        var aggregatedBalances: List<AggregatedBalance>? = null
        var additions: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    productKindName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    balanceType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    numberOfArrangements = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    aggregatedBalances = nullableListOfAggregatedBalanceAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor takes the six values, then the mask as a primitive int, then a
        // marker argument passed as null. Concurrent first calls may each repeat the lookup, and
        // each stores the same constructor.
        val constructor: Constructor<AggregatedBalances> = this.constructorRef ?: AggregatedBalances::class
            .java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType,
                List::class.java,
                Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        return constructor.newInstance(id, productKindName, balanceType, numberOfArrangements, aggregatedBalances,
            additions, mask, null)
    }

    /**
     * Writes every property, even null ones. Whether a null appears in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AggregatedBalances?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("productKindName")
        nullableStringAdapter.toJson(writer, value.productKindName)
        writer.name("balanceType")
        nullableStringAdapter.toJson(writer, value.balanceType)
        writer.name("numberOfArrangements")
        nullableIntAdapter.toJson(writer, value.numberOfArrangements)
        writer.name("aggregatedBalances")
        nullableListOfAggregatedBalanceAdapter.toJson(writer, value.aggregatedBalances)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<AggregatedBalances>? = null
}
