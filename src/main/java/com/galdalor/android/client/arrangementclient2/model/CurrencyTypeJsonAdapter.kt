/*
 * Converts between JSON objects and CurrencyType through Moshi's streaming reader and writer.
 * fromJson matches each key against the options table and keeps the values in locals. It also
 * records in a bit mask which defaultable fields were present. It then builds the object through
 * CurrencyType's synthetic defaults constructor, which it finds once by reflection and caches.
 * toJson writes the same three keys back in a fixed order.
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
 * Moshi adapter for [CurrencyType]
 */
public class CurrencyTypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CurrencyType>() {
  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson must
   * keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currencyCode",
      "additions")

  /**
   * One String adapter serves both amount and currencyCode.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "amount")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  /**
   * Volatile so a constructor found on one thread is visible to others; a concurrent first call
   * may look it up twice, which yields an equivalent object.
   */
  @Volatile
  private var constructorRef: Constructor<CurrencyType>? = null

  /**
   * Capacity 34 is the exact length of "GeneratedJsonAdapter(CurrencyType)".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter").append('(').append("CurrencyType").append(')')
  }

  override fun fromJson(reader: JsonReader): CurrencyType {
    // All bits start set, meaning every defaultable parameter uses its default until its key is
    // read.
    var mask0 = -1
    var amount: String? = null
    var currencyCode: String? = null
    var additions: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required string throws here; an absent key is caught later
          // by missingProperty.
          amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
        }
        1 -> {
          currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
              "currencyCode", reader)
        }
        2 -> {
          // 4294967291 is 0xFFFFFFFB, which becomes -5 as an Int and clears bit 2, the third
          // constructor parameter, so even an explicit null for additions is passed through rather
          // than defaulted.
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          // Will be removed by use as a mask if the default value is needed
          mask0 = mask0 and 4294967291L.toInt()
        }
      }
    }
    reader.endObject()
    // The Kotlin synthetic constructor takes the real parameters, then the int mask, then a marker
    // that is always passed as null.
    val localConstructor: Constructor<CurrencyType> = this.constructorRef ?:
        CurrencyType::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // When a key was absent, its local is still null, so missingProperty throws for amount or
    // currencyCode.
    return localConstructor.newInstance( 
      amount ?: throw Util.missingProperty("amount", "amount", reader),
      currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
      additions,
      mask0,
      /*DefaultConstructorMarker*/null
    )
  }

  override fun toJson(writer: JsonWriter, value: CurrencyType?) {
    if (value == null) {
      // A null value needs an adapter wrapped with nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    stringAdapter.toJson(writer, value.amount)
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value.currencyCode)
    writer.name("additions")
    // A null map goes to the writer as JSON null, which Moshi drops together with its key unless
    // the writer serializes nulls.
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
