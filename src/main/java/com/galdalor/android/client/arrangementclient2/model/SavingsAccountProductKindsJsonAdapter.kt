/*
 * Converts SavingsAccountProductKinds to and from a JSON object with the keys products, name,
 * aggregatedBalance and additions, handing each value to a child adapter that the Moshi instance
 * supplies at construction. fromJson reads keys in any order and records in a bit mask which
 * optional keys appeared. It then builds the object through the reflective defaults constructor,
 * which it looks up once and caches in constructorRef. toJson writes all four keys in a fixed
 * order and rejects a null value.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SavingsAccountProductKindsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SavingsAccountProductKinds>() {
  /**
   * selectName returns a key's index in this list, so this order fixes the branch numbers in
   * fromJson; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products", "name",
      "aggregatedBalance", "additions")

  private val listOfSavingsAccountAdapter: JsonAdapter<List<SavingsAccount>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SavingsAccount::class.java),
      emptySet(), "products")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableSummaryAggregatedBalanceAdapter: JsonAdapter<SummaryAggregatedBalance?> =
      moshi.adapter(SummaryAggregatedBalance::class.java, emptySet(), "aggregatedBalance")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  /**
   * Volatile so a constructor cached by one thread is visible to the others; if two threads race,
   * each looks it up and both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SavingsAccountProductKinds>? = null

  /**
   * The capacity of 48 is the exact length of GeneratedJsonAdapter(SavingsAccountProductKinds): 21
   * + 26 + 1 characters.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SavingsAccountProductKinds").append(')') }

  public override fun fromJson(reader: JsonReader): SavingsAccountProductKinds {
    var products: List<SavingsAccount>? = null
    var name: String? = null
    var aggregatedBalance: SummaryAggregatedBalance? = null
    var additions: Map<String, String>? = null
    // All bits start set, and each optional key that is read clears its own bit; bits still set
    // tell the defaults constructor to use that parameter's default. For input holding only
    // products and name, the mask ends as 0xfffffffd, so aggregatedBalance and additions take
    // their defaults, while an explicit JSON null for name is passed on as null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // products is required: an explicit JSON null fails here, and a missing key fails below
          // when the constructor arguments are built.
          products = listOfSavingsAccountAdapter.fromJson(reader) ?: throw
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
          // Unknown keys are discarded together with their whole value, including any nested
          // content.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<SavingsAccountProductKinds>? = this.constructorRef
    val result: SavingsAccountProductKinds = if (localConstructor == null) {
      // The trailing Int and marker parameters match the signature Kotlin generates for a
      // constructor with default arguments; the final null fills the marker slot.
      val constructor = SavingsAccountProductKinds::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, SummaryAggregatedBalance::class.java, Map::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor
    } else {
      localConstructor
    }.newInstance(products ?: throw Util.missingProperty("products", "products", reader), name,
        aggregatedBalance, additions, mask0, null)
    return result
  }

  public override fun toJson(writer: JsonWriter, value: SavingsAccountProductKinds?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written; whether a null value appears in the output depends on the writer's
    // serializeNulls setting.
    writer.name("products")
    listOfSavingsAccountAdapter.toJson(writer, value.products)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("aggregatedBalance")
    nullableSummaryAggregatedBalanceAdapter.toJson(writer, value.aggregatedBalance)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
