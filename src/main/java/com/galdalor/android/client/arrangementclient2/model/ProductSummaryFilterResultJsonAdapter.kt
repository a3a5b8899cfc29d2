/*
 * Converts ProductSummaryFilterResult to and from JSON with Moshi. fromJson reads totalCount,
 * items and additions in any order. It then builds the object through the class's synthetic
 * defaults constructor, which it finds by reflection once and caches. toJson writes the three keys
 * in a fixed order.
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
 * Auto generated implementation of [JsonAdapter] for [ProductSummaryFilterResult] class via codegen.
 */
public class ProductSummaryFilterResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductSummaryFilterResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "items",
      "additions")

  /**
   * Adapter for the primitive int; together with the check in fromJson, a null totalCount makes
   * reading fail.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totalCount")

  private val listOfProductSummaryItemAdapter: JsonAdapter<List<ProductSummaryItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductSummaryItem::class.java),
      emptySet(), "items")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<ProductSummaryFilterResult>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ProductSummaryFilterResult").append(')') }

  override fun fromJson(reader: JsonReader): ProductSummaryFilterResult {
    var totalCount: Int? = null
    var items: List<ProductSummaryItem>? = null
    var additions: Map<String, String>? = null
    // Only bit 2, for additions, is ever cleared. Bits 0 and 1 stay set because totalCount and
    // items have no defaults and are checked for absence before construction. Example: a payload
    // with all three keys gives mask0 = 0xfffffffb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present but null fails here; an absent key fails at construction below.
        0 -> totalCount = this.intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalCount", "totalCount", reader)
        1 -> items = this.listOfProductSummaryItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        2 -> {
          additions = this.nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    // Looks up the constructor that takes the three properties, the int mask and the marker; the
    // trailing null passed below fills the marker slot.
    if (localConstructor == null) {
      localConstructor =
          ProductSummaryFilterResult::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    var result = localConstructor!!.newInstance(
        totalCount ?:throw Util.missingProperty("totalCount", "totalCount", reader),
        items ?:throw Util.missingProperty("items", "items", reader),
        additions,
        mask0,
        null)
    return result
  }

  /**
   * All three keys are written each time. additions goes through the nullable map adapter, so a
   * null map is handed to the writer rather than skipped here.
   */
  override fun toJson(writer: JsonWriter, value: ProductSummaryFilterResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalCount")
    this.intAdapter.toJson(writer, value.totalCount)
    writer.name("items")
    this.listOfProductSummaryItemAdapter.toJson(writer, value.items)
    writer.name("additions")
    this.nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
