/*
 * Converts CustomProductKind objects to and from JSON with Moshi, handing each of the five fields
 * to a type-specific adapter taken from the Moshi instance at construction. fromJson matches keys
 * by their position in options and collects values into locals. It records which optional fields
 * appeared in a bitmask, then builds the object through a reflected default-argument constructor
 * that is cached after first use. toJson writes the five names in a fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomProductKindJsonAdapter(moshi: Moshi) : JsonAdapter<CustomProductKind>() {

    /**
     * selectName returns the index of the matched name in this list, so the when branches 0 to 4
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("products", "name", "id",
            "aggregatedBalance", "additions")

    private val listOfGeneralAccountAdapter: JsonAdapter<List<GeneralAccount>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GeneralAccount::class.java),
            emptySet(), "products")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableSummaryAggregatedBalanceAdapter: JsonAdapter<SummaryAggregatedBalance?> =
            moshi.adapter(SummaryAggregatedBalance::class.java, emptySet(), "aggregatedBalance")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    /**
     * Volatile so that a constructor looked up on one thread is visible to others; if two threads
     * race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<CustomProductKind>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CustomProductKind)"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): CustomProductKind {
        var products: List<GeneralAccount>? = null
        var name: String? = null
        var id: Int? = null
        var aggregatedBalance: SummaryAggregatedBalance? = null
        var additions: Map<String, String>? = null
        // A set bit tells the constructor to use that parameter's default. All bits start set, and
        // each optional field that appears clears its own bit. For example, JSON with only
        // "products" and "id" clears bit 2, giving -5, so name, aggregatedBalance and additions
        // fall back to null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for products throws here; a missing key throws later, when
                // the constructor is called.
                0 -> products = listOfGeneralAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    @Suppress("UsePropertyAccessSyntax") mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    @Suppress("UsePropertyAccessSyntax") mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    aggregatedBalance = nullableSummaryAggregatedBalanceAdapter.fromJson(reader)
                    @Suppress("UsePropertyAccessSyntax") mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    @Suppress("UsePropertyAccessSyntax") mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // This looks up the synthetic constructor that takes the five field types, an Int mask and
        // a DefaultConstructorMarker.
        val localConstructor: Constructor<CustomProductKind> = this.constructorRef ?:
        CustomProductKind::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                Int::class.javaObjectType, SummaryAggregatedBalance::class.java, Map::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // The trailing null fills the marker slot, and mask0 selects which defaults apply.
        return localConstructor.newInstance(
                products ?: throw Util.missingProperty("products", "products", reader),
                name,
                id,
                aggregatedBalance,
                additions,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomProductKind?) {
        // Nullable values have to go through nullSafe(), because this adapter always expects a
        // non-null object.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("products")
        listOfGeneralAccountAdapter.toJson(writer, value.products)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("aggregatedBalance")
        nullableSummaryAggregatedBalanceAdapter.toJson(writer, value.aggregatedBalance)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }
}
