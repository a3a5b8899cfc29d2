/*
 * Converts DebitCardProductKinds to and from JSON objects with Moshi, handing each property to a
 * child adapter that is fetched once from the Moshi instance at construction. fromJson accepts
 * fields in any order and skips unknown names. It records in a bit mask which optional fields
 * appeared, then calls a synthetic defaults constructor by reflection so that absent fields take
 * the class's own default values. That constructor is looked up on first use and cached in a
 * volatile field shared by all later calls. toJson always writes the four names in one fixed
 * order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Source class: [DebitCardProductKinds]. */
internal class DebitCardProductKindsJsonAdapter(moshi: Moshi) :
        JsonAdapter<DebitCardProductKinds>() {
    /**
     * The order here fixes the index that selectName returns (0 products, 1 name, 2
     * aggregatedBalance, 3 additions), so any change must be matched in the when branches and mask
     * bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("products", "name", "aggregatedBalance", "additions")


    private val listOfDebitCardAdapter: JsonAdapter<List<DebitCard>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DebitCard::class.java),
            emptySet(), "products")

    private val nullableStringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableSummaryAggregatedBalanceAdapter: JsonAdapter<SummaryAggregatedBalance>
            = moshi.adapter(SummaryAggregatedBalance::class.java, emptySet(), "aggregatedBalance")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only costs a second
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DebitCardProductKinds>? = null


    override fun fromJson(reader: JsonReader): DebitCardProductKinds {
        var listOfDebitCard: List<DebitCard>? = null
        var name: String? = null
        var summaryAggregatedBalance: SummaryAggregatedBalance? = null
        var mapOfStringString: Map<String, String>? = null
        // Each cleared bit marks a property that was read, so its default value is not applied.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // products is required, so an explicit JSON null throws instead of being stored;
                // it clears no mask bit.
                0 -> listOfDebitCard =
                        listOfDebitCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
                        "products", reader)
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 makes the read value, even null, override the default; e.g.
                    // reading name and additions gives -1 & -3 & -9 = -11.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    summaryAggregatedBalance =
                            nullableSummaryAggregatedBalanceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    mapOfStringString = nullableMapOfStringStringAdapter.fromJson(reader)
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
        // Finds the constructor taking the four properties plus the int mask and the
        // default-constructor marker.
        val localConstructor: Constructor<DebitCardProductKinds> = this.constructorRef
                ?: DebitCardProductKinds::class.java.getDeclaredConstructor(List::class.java,
                String::class.java, SummaryAggregatedBalance::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // A products name that never appeared throws missingProperty here; the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(
                listOfDebitCard ?: throw Util.missingProperty("products", "products",
                        reader),
                name,
                summaryAggregatedBalance,
                mapOfStringString,
                mask0,
                null
        )
    }
    override fun toJson(writer: JsonWriter, value: DebitCardProductKinds?) {
        // A null top-level value is rejected; callers need the nullSafe() wrapper to write null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        listOfDebitCardAdapter.toJson(writer, value.products)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("aggregatedBalance")
        nullableSummaryAggregatedBalanceAdapter.toJson(writer,
                value.aggregatedBalance)

        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DebitCardProductKinds)"}
