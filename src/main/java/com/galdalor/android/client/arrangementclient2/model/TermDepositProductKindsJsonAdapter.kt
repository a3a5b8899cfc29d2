/*
 * Converts TermDepositProductKinds to and from a JSON object with four keys, delegating each value
 * to a Moshi adapter that is obtained once when this adapter is constructed. fromJson collects the
 * fields into locals. It then builds the instance through the Kotlin synthetic defaults
 * constructor, which is looked up by reflection on first use and cached in constructorRef. toJson
 * rejects a null value and writes the four keys in a fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class TermDepositProductKindsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TermDepositProductKinds>() {
    /**
     * selectName below returns positions in this list, so reordering it means reordering the when
     * branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "products",
            "name",
            "aggregatedBalance",
            "additions",
    )

    private val listOfTermDepositAdapter: JsonAdapter<kotlin.collections.List<TermDeposit>> =
            moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
            TermDeposit::class.java), emptySet(), "products")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(String::class.java, 
            emptySet(), "name")

    private val nullableSummaryAggregatedBalanceAdapter: JsonAdapter<SummaryAggregatedBalance?> =
            moshi.adapter(SummaryAggregatedBalance::class.java, emptySet(), "aggregatedBalance")

    private val nullableMapOfStringStringAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String,
            kotlin.String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    public override fun toJson(writer: JsonWriter, value: TermDepositProductKinds?): Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        listOfTermDepositAdapter.toJson(writer, value.products)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("aggregatedBalance")
        nullableSummaryAggregatedBalanceAdapter.toJson(writer, value.aggregatedBalance)

        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)

        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): TermDepositProductKinds {
        var products: kotlin.collections.List<TermDeposit>? = null
        var name: kotlin.String? = null
        var aggregatedBalance: SummaryAggregatedBalance? = null
        var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        // All bits start set. Each optional key that appears clears its own bit, and any bit still
        // set makes the defaults constructor use that parameter's declared default, which is null
        // here. If only "name" arrives, mask0 ends as 0xfffffffd, leaving the bits for
        // aggregatedBalance and additions set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for products is rejected here, while a missing key is
                    // rejected after the loop through missingProperty. A repeated key overwrites
                    // the earlier value.
                    products =
                            listOfTermDepositAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("products", "products", reader)
                    
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    aggregatedBalance = nullableSummaryAggregatedBalanceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before construction, so any trailing unknown members have
        // already been skipped.
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<TermDepositProductKinds> = this.constructorRef ?:
                TermDepositProductKinds::class.java.getDeclaredConstructor(
                kotlin.collections.List::class.java, 
                kotlin.String::class.java, 
                SummaryAggregatedBalance::class.java, 
                kotlin.collections.Map::class.java, 
                kotlin.Int::class.javaPrimitiveType, 
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing mask0 and null fill the synthetic constructor's int mask and marker
        // parameters, matching the Int and DEFAULT_CONSTRUCTOR_MARKER types in the lookup above.
        return localConstructor.newInstance(
            products ?: throw Util.missingProperty("products", "products", reader),
            name,
            aggregatedBalance,
            additions,
            mask0,
            null
        )
    }

    /**
     * Volatile makes a constructor cached by one thread visible to the others; threads racing on
     * first use may each look it up, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<TermDepositProductKinds>? = null

    /**
     * The 45 only presizes the builder's capacity.
     */
    public override fun toString(): kotlin.String = buildString(45) {
        append("GeneratedJsonAdapter(").append("TermDepositProductKinds").append(')')
    }
}
