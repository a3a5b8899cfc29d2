/*
 * Reads and writes ProductKindsBase as a JSON object with Moshi. fromJson matches each field name
 * against options, decodes the value with the adapter for that field's type, and records in a bit
 * mask which fields appeared. It then builds the object through Kotlin's default-argument
 * constructor, which is found once by reflection and cached. toJson writes the three fields in a
 * fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class ProductKindsBaseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductKindsBase>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "aggregatedBalance",
      "additions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableSummaryAggregatedBalanceAdapter: JsonAdapter<SummaryAggregatedBalance?> =
      moshi.adapter(SummaryAggregatedBalance::class.java, emptySet(), "aggregatedBalance")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<ProductKindsBase>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProductKindsBase)"

  override fun fromJson(reader: JsonReader): ProductKindsBase {
    // A mask with every bit set means every parameter takes its default. Bit 0 is name, bit 1 is
    // aggregatedBalance and bit 2 is additions, and each is cleared as its field is read. If only
    // name is present, the mask ends as -2, so the other two fields fall back to null.
    var mask0 = -1
    var name: String? = null
    var aggregatedBalance: SummaryAggregatedBalance? = null
    var additions: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order of names in options, and -1 means a name that is not in the
      // list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null is passed as a given value rather
          // than as the default.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          aggregatedBalance = nullableSummaryAggregatedBalanceAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up on first use and kept in the volatile field. If two threads
    // race, the lookup simply runs twice. Its extra Int parameter takes the mask, and the marker
    // parameter takes the trailing argument.
    val localConstructor: Constructor<ProductKindsBase> = this.constructorRef ?:
        ProductKindsBase::class.java.getDeclaredConstructor(String::class.java,
        SummaryAggregatedBalance::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker slot of the synthetic constructor.
    return localConstructor.newInstance(
        name,
        aggregatedBalance,
        additions,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductKindsBase?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The order of these calls fixes the key order in the output.
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("aggregatedBalance")
    nullableSummaryAggregatedBalanceAdapter.toJson(writer, value.aggregatedBalance)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
