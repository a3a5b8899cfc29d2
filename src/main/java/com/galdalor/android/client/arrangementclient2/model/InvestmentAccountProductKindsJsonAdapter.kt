/*
 * Moshi adapter that reads and writes InvestmentAccountProductKinds as a JSON object. Each field
 * is delegated to its own adapter, obtained from the Moshi instance at construction. While
 * reading, a bitmask records which optional keys appeared. The object is then built through
 * Kotlin's synthetic default-argument constructor, which is looked up by reflection once and
 * cached. Writing emits the four keys in a fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InvestmentAccountProductKindsJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvestmentAccountProductKinds>() {
    /**
     * selectName returns the index of a name in this list, so the numbered branches in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "products",
        "name",
        "aggregatedBalance",
        "additions",
    )

    private val listOfInvestmentAccountAdapter: JsonAdapter<List<InvestmentAccount>> =
        moshi.adapter<List<InvestmentAccount>>(Types.newParameterizedType(List::class.java,
        InvestmentAccount::class.java), emptySet(), "products")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableSummaryAggregatedBalanceAdapter:
            JsonAdapter<SummaryAggregatedBalance?> =
        moshi.adapter(SummaryAggregatedBalance::class.java, emptySet(), "aggregatedBalance")

    private val nullableMapOfStringStringAdapter:
            JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
        "additions")

    /**
     * Set on the first fromJson call and reused afterwards. Volatile, so a constructor stored by
     * one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<InvestmentAccountProductKinds>? = null

    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("InvestmentAccountProductKinds").append(')')
    }

    public override fun fromJson(reader: JsonReader): InvestmentAccountProductKinds {
        // Every bit starts set, meaning "use the default", and a bit is cleared when its key is
        // read. Example: JSON with only products and name leaves 0xfffffffd, so aggregatedBalance
        // and additions take their defaults.
        var mask0 = -1
        var products: List<InvestmentAccount>? = null

        var name: String? = null

        var aggregatedBalance: SummaryAggregatedBalance? = null

        var additions: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for products fails at once with unexpectedNull, while the
                // optional fields below keep a null value.
                0 -> {
                    // products
                    products = listOfInvestmentAccountAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("products", "products", reader)
                }
                1 -> {
                    // name
                    name = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 so the constructor keeps the parsed name, even when that value
                    // is null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // aggregatedBalance
                    aggregatedBalance = nullableSummaryAggregatedBalanceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // additions
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are discarded, name then value, so extra keys do not break
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature matches the synthetic constructor: the four fields, then the int mask,
        // then a marker parameter that is passed as null.
        val localConstructor: Constructor<InvestmentAccountProductKinds> =
                this.constructorRef ?:
                InvestmentAccountProductKinds::class.java.getDeclaredConstructor(List::class.java,
                String::class.java, SummaryAggregatedBalance::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // A missing products key throws missingProperty here. Bit 0 stays set, but products has no
        // default, so the parsed list is always used.
        return localConstructor.newInstance(
                products ?: throw Util.missingProperty("products", "products", reader),
                name,
                aggregatedBalance,
                additions,
                mask0,
                null)
    }

    public override fun toJson(writer: JsonWriter, value: InvestmentAccountProductKinds?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        listOfInvestmentAccountAdapter.toJson(writer, value.products)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("aggregatedBalance")
        nullableSummaryAggregatedBalanceAdapter.toJson(writer, value.aggregatedBalance)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }
}
