/*
 * Reads and writes SummaryAggregatedBalance as a JSON object with Moshi. It knows three keys, all
 * optional: currency and value as strings, and additions as a string-to-string map. fromJson
 * collects whichever keys appear, records which ones were seen in a bitmask, and builds the object
 * through a constructor found by reflection and cached after first use. Unknown keys are skipped,
 * and toJson always writes the three names in a fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SummaryAggregatedBalanceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SummaryAggregatedBalance>() {
  /**
   * selectName returns the position of the name in this list, and the when branches in fromJson
   * depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "value",
      "additions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<SummaryAggregatedBalance>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SummaryAggregatedBalance)"

  override fun fromJson(reader: JsonReader): SummaryAggregatedBalance {
    var currency: String? = null
    var value: String? = null
    var additions: Map<String, String>? = null
    // Starts with every bit set, and reading a key clears its bit: bit 0 for currency, bit 1 for
    // value, bit 2 for additions. A cleared bit makes the constructor use the value that was read,
    // even an explicit null, and a set bit leaves that parameter at its default. For example, a
    // payload with only "value" gives -1 and 0xfffffffd, so only bit 1 is cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looked up once and then kept in the volatile field. Two threads on their first call may each
    // look it up, and either result behaves the same.
    val localConstructor: Constructor<SummaryAggregatedBalance> = this.constructorRef ?:
        SummaryAggregatedBalance::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        currency,
        value,
        additions,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SummaryAggregatedBalance?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.name("additions")
    @Suppress("UNCHECKED_CAST") nullableMapOfStringStringAdapter.toJson(writer, value.additions as Map<String, String>?)
    writer.endObject()
  }
}
