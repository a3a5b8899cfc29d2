/*
 * Reads and writes AggregatedBalance as a JSON object. It uses an int adapter, one string adapter
 * shared by amount and currencyCode, and a nullable map adapter for additions. fromJson keeps each
 * known field in a local and skips unknown names. Only after the whole object is consumed does it
 * check the required fields and call a cached constructor with a default mask. toJson emits the
 * four fields in a fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AggregatedBalanceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AggregatedBalance>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("numberOfArrangements", "amount", "currencyCode", "additions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "numberOfArrangements")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "amount")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<AggregatedBalance>? = null

  override fun fromJson(reader: JsonReader): AggregatedBalance {
    var numberOfArrangements: Int? = null
    var amount: String? = null
    var currencyCode: String? = null
    var additions: Map<String, String>? = null
    // Bit i stands for the i-th constructor parameter. Only bit 3 (additions) is ever cleared,
    // because the other three parameters have no defaults.
    var mask0 = -1
    reader.beginObject()
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while an
        // absent field fails later with missingProperty.
        0 ->
          numberOfArrangements = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfArrangements",
              "numberOfArrangements", reader)
        1 ->
          amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
        2 ->
          currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
              "currencyCode", reader)
        3 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          // Clear the default-value bit for additions.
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
    // The parameter types must match the declaration order: Int, String, String, Map, then the
    // mask int and the marker.
    val localConstructor: Constructor<AggregatedBalance> = this.constructorRef ?:
        AggregatedBalance::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        numberOfArrangements ?: throw Util.missingProperty("numberOfArrangements",
            "numberOfArrangements", reader),
        amount ?: throw Util.missingProperty("amount", "amount", reader),
        currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode",
            reader),
        additions,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: AggregatedBalance?) {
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

  /**
   * Capacity 39 is 21 for the prefix, 17 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AggregatedBalance").append(')') }
}
