/*
 * Reads and writes AccountAggregatedBalanceCurrency as a JSON object through Moshi. Child adapters
 * are resolved once in the constructor and shared by toJson and fromJson. fromJson accepts keys in
 * any order and requires numberOfArrangements, amount and currencyCode to be present and non-null.
 * It records in a bit mask whether additions appeared, then builds the object through Kotlin's
 * default-arguments constructor, which it finds by reflection and caches.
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
class AccountAggregatedBalanceCurrencyJsonAdapter(moshi: Moshi) :
        JsonAdapter<AccountAggregatedBalanceCurrency>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("numberOfArrangements", "amount",
            "currencyCode", "additions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "numberOfArrangements")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "amount")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String?>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "additions")
    @Volatile
    private var constructorRef: Constructor<AccountAggregatedBalanceCurrency>? = null

    override fun toJson(writer: JsonWriter, value: AccountAggregatedBalanceCurrency?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("numberOfArrangements")
        intAdapter.toJson(writer, value.numberOfArrangements)

        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)

        writer.name("currencyCode")
        stringAdapter.toJson(writer, value.currencyCode)

        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AccountAggregatedBalanceCurrency {
        var numberOfArrangements: Int? = null
        var amount: String? = null
        var currencyCode: String? = null
        var additions: Map<String, String?>? = null
        // -1 sets every bit, which tells the constructor to use the default for each defaultable
        // argument. Clearing bit 3 (value 8), the position of additions, makes it take the read
        // value instead, so the mask becomes -9.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws JsonDataException through Util.unexpectedNull instead of
                    // being stored; amount and currencyCode behave the same way.
                    numberOfArrangements = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfArrangements",
                        "numberOfArrangements", reader)
                }
                1 -> {
                    amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                }
                2 -> {
                    currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
                        "currencyCode", reader)
                }
                3 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // overrides the constructor default.
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the four properties, then the int mask and a DefaultConstructorMarker
        // slot, which the call below always fills with null.
        val localConstructor = constructorRef ?:
            AccountAggregatedBalanceCurrency::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        // Missing required keys are reported only after the whole object has been read. For
        // example, {"amount":"1","currencyCode":"X"} fails on numberOfArrangements.
        return localConstructor.newInstance(
                numberOfArrangements ?: throw Util.missingProperty("numberOfArrangements", "numberOfArrangements", reader),
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
                additions, mask0, null)
    }
    /**
     * 54 is the exact length of the result: 21 characters of prefix, 32 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("AccountAggregatedBalanceCurrency").append(')')
        }
}
