/*
 * Converts CreditCardProductKinds to and from a JSON object with the keys products, name,
 * aggregatedBalance and additions, handing each value to an adapter obtained from the Moshi
 * instance at construction. fromJson reads the object's names in a single pass, keeps the last
 * value for a repeated key, skips unknown keys, and builds the model only after the object ends,
 * so products must be present and non-null. toJson always emits a name for each of the four fields
 * in a fixed order and passes null values on to the field adapters.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CreditCardProductKindsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreditCardProductKinds>() {
  /**
   * The position of each name here is the number selectName returns in fromJson, so this order
   * must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products", "name",
      "aggregatedBalance", "additions")

  private val listOfCreditCardAdapter: JsonAdapter<List<CreditCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CreditCard::class.java), emptySet(),
      "products")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableSummaryAggregatedBalanceAdapter: JsonAdapter<SummaryAggregatedBalance?> =
      moshi.adapter(SummaryAggregatedBalance::class.java, emptySet(), "aggregatedBalance")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  public override fun fromJson(reader: JsonReader): CreditCardProductKinds {
    var products: List<CreditCard>? = null
    var name: String? = null
    var aggregatedBalance: SummaryAggregatedBalance? = null
    var additions: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for products fails here at once, whereas a missing products key is
        // only caught after the loop by missingProperty.
        0 -> products = listOfCreditCardAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("products", "products", reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> aggregatedBalance = nullableSummaryAggregatedBalanceAdapter.fromJson(reader)
        3 -> additions = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreditCardProductKinds(
        products = products ?: throw Util.missingProperty("products", "products", reader),
        name = name,
        aggregatedBalance = aggregatedBalance,
        additions = additions,
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreditCardProductKinds?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    listOfCreditCardAdapter.toJson(writer, value.products)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("aggregatedBalance")
    nullableSummaryAggregatedBalanceAdapter.toJson(writer, value.aggregatedBalance)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CreditCardProductKinds").append(')') }
}
