/*
 * Converts between JSON objects and CurrentAccountProductKinds for Moshi. fromJson streams the
 * object's keys and sends each value to a child adapter for its type, with nested CurrentAccount
 * and SummaryAggregatedBalance values delegated to adapters obtained from the same Moshi instance.
 * Any key that appears clears a bit in a mask, so absent optional fields fall back to their Kotlin
 * defaults. The reflected synthetic constructor is cached after the first decode. toJson writes
 * all four keys in declaration order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [CurrentAccountProductKinds]
 */
public class CurrentAccountProductKindsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CurrentAccountProductKinds>() {
  /**
   * The index of each name here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products", "name",
      "aggregatedBalance", "additions")

  /**
   * The list adapter decodes each element with the CurrentAccount adapter that Moshi resolves.
   */
  private val listOfCurrentAccountAdapter: JsonAdapter<List<CurrentAccount>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CurrentAccount::class.java),
      emptySet(), "products")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableSummaryAggregatedBalanceAdapter: JsonAdapter<SummaryAggregatedBalance?> =
      moshi.adapter(SummaryAggregatedBalance::class.java, emptySet(), "aggregatedBalance")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  /**
   * Filled lazily on the first fromJson and reused afterwards; volatile publishes it across
   * threads.
   */
  @Volatile
  private var constructorRef:
      Constructor<CurrentAccountProductKinds>? = null

  /**
   * 48 is the exact length of "GeneratedJsonAdapter(CurrentAccountProductKinds)".
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter").append('(').append("CurrentAccountProductKinds").append(')')
  }

  override fun fromJson(reader: JsonReader): CurrentAccountProductKinds {
    // Bit n stands for constructor parameter n; a set bit tells the synthetic constructor to use
    // that parameter's default.
    var mask0 = -1
    var products: List<CurrentAccount>? = null
    var name: String? = null
    var aggregatedBalance: SummaryAggregatedBalance? = null
    var additions: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // products is required: an explicit null throws unexpectedNull, and bit 0 is never
          // cleared because the parameter has no default.
          products = listOfCurrentAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
        }
        1 -> {
          // 4294967293 (0xFFFFFFFD) becomes -3 as an Int and clears bit 1, so the decoded name is
          // used even when it is null.
          name = nullableStringAdapter.fromJson(reader)
          // Will be removed by use as a mask if the default value is needed
          mask0 = mask0 and 4294967293L.toInt()
        }
        2 -> {
          // 4294967291 becomes -5 and clears bit 2 for aggregatedBalance.
          aggregatedBalance = nullableSummaryAggregatedBalanceAdapter.fromJson(reader)
          // Will be removed by use as a mask if the default value is needed
          mask0 = mask0 and 4294967291L.toInt()
        }
        3 -> {
          // 4294967287 becomes -9 and clears bit 3 for additions. For example, JSON with only
          // products and additions leaves the mask at -9, so name and aggregatedBalance take their
          // defaults.
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          // Will be removed by use as a mask if the default value is needed
          mask0 = mask0 and 4294967287L.toInt()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the constructor exactly, including the int mask and the
    // DefaultConstructorMarker, or getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<CurrentAccountProductKinds> = this.constructorRef ?:
        CurrentAccountProductKinds::class.java.getDeclaredConstructor(List::class.java, String::class.java,
        SummaryAggregatedBalance::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // A missing products key throws missingProperty here, after the whole object has been
    // consumed.
    return localConstructor.newInstance( 
      products ?: throw Util.missingProperty("products", "products", reader),
      // @Default(null) kotlin.String?
      name,
      // @Default(null) com.galdalor.android.client.arrangementclient2.model.SummaryAggregatedBalance?
      aggregatedBalance,
      // @Default(null) Map<kotlin.String, kotlin.String>?
      additions,
      mask0,
      /*DefaultConstructorMarker*/null
    )
  }

  override fun toJson(writer: JsonWriter, value: CurrentAccountProductKinds?) {
    // Non-null input is required; callers wanting null support must use nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    listOfCurrentAccountAdapter.toJson(writer, value.products)
    // Null optional fields are handed to the writer as null, which omits the key unless the writer
    // serializes nulls.
    writer.name("name")
    // @Default(null) kotlin.String?
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("aggregatedBalance")
    // @Default(null) com.galdalor.android.client.arrangementclient2.model.SummaryAggregatedBalance?
    nullableSummaryAggregatedBalanceAdapter.toJson(writer, value.aggregatedBalance)
    writer.name("additions")
    // @Default(null) Map<kotlin.String, kotlin.String>?
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
