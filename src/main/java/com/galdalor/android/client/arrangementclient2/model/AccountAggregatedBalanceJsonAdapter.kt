/*
 * Reads and writes AccountAggregatedBalance as a JSON object through Moshi. All six properties are
 * optional and nullable. fromJson records in a bit mask which keys appeared, then calls the Kotlin
 * default-arguments constructor, found by reflection and cached. Absent keys therefore take the
 * constructor defaults, while keys present with null pass null. toJson writes the six names in a
 * fixed order, each value through its adapter.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(
    ExperimentalStdlibApi::class,
)
class AccountAggregatedBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<AccountAggregatedBalance>()
        {
    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "productKindName",
            "balanceType", "numberOfArrangements", "aggregatedBalances", "additions")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null reads as null instead of
     * failing as it would for a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "numberOfArrangements")

    private val nullableListOfAggregatedBalanceAdapter: JsonAdapter<List<AggregatedBalance>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AggregatedBalance::class.java),
                    emptySet(), "aggregatedBalances")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String?>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "additions")
    @Volatile
    private var constructorRef: Constructor<AccountAggregatedBalance>? = null

    public override fun toJson(writer: JsonWriter, value: AccountAggregatedBalance?): Unit {
        if(value == null) {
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

    public override fun fromJson(reader: JsonReader): AccountAggregatedBalance {
        var id: String? = null
        var productKindName: String? = null
        var balanceType: String? = null
        var numberOfArrangements: Int? = null
        var aggregatedBalances: List<AggregatedBalance>? = null
        var additions: Map<String, String?>? = null
        // Each key read clears its bit, from id at bit 0 (value 1) up to additions at bit 5 (value
        // 32). For an object with only id and additions, -1 & ~1 = -2, then -2 & ~32 = -34, so the
        // other four arguments take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The bit is cleared even for JSON null, so "id": null passes null rather than
                    // the default.
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    productKindName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    balanceType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    numberOfArrangements = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    aggregatedBalances = nullableListOfAggregatedBalanceAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the declared constructor exactly, or
        // getDeclaredConstructor throws NoSuchMethodException. numberOfArrangements is looked up
        // as boxed Integer to match the Int? property, while the mask is a primitive int.
        val localConstructor = this.constructorRef
                ?: AccountAggregatedBalance::class.java.getDeclaredConstructor(kotlin.String::class.java,
                kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaObjectType,
                java.util.List::class.java, java.util.Map::class.java, kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // There are no required properties, so an empty object {} yields an instance built
        // entirely from defaults with mask -1.
        return localConstructor.newInstance(
            id, productKindName, balanceType, numberOfArrangements, aggregatedBalances, additions, mask0, null)
    }
    /**
     * 46 is the exact result length: 21 prefix characters, 24 for the class name and 1
     * parenthesis.
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("AccountAggregatedBalance").append(')')
        }
}
