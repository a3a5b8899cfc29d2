/*
 * Converts ProductSummaryFilterParams to and from JSON objects with Moshi, using one delegate
 * adapter per property type. fromJson reads keys in any order into locals and records in a bitmask
 * which optional keys were present. It then passes the values and the mask to the class's
 * synthetic defaults constructor, which it finds by reflection once and caches in constructorRef.
 * toJson writes all eight keys in a fixed order through the same delegate adapters.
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
 * Auto generated implementation of [JsonAdapter] for [ProductSummaryFilterParams] class via codegen.
 */
public class ProductSummaryFilterParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductSummaryFilterParams>() {
  /**
   * Key order matters: selectName returns the index in this list, and both the when branches in
   * fromJson and the mask bits follow that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("legalEntityIds", "from", "size",
      "arrangementIds",
      "ignoredArrangementIds",
      "searchTerm",
      "orderBy",
      "direction")

  /**
   * Non-null set adapter, used only for legalEntityIds, the one property whose JSON null is
   * rejected when reading.
   */
  private val setOfStringAdapter: JsonAdapter<Set<String>> =
      moshi.adapter(Types.newParameterizedType(MutableSet::class.java, String::class.java),
      emptySet(), "legalEntityIds")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "from")

  /**
   * Shared by arrangementIds and ignoredArrangementIds; it reads the same set type as
   * setOfStringAdapter but allows null.
   */
  private val nullableSetOfStringAdapter: JsonAdapter<Set<String>?> =
      moshi.adapter(Types.newParameterizedType(MutableSet::class.java, String::class.java),
      emptySet(), "arrangementIds")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "searchTerm")

  private val nullableSetOfProductSummaryFilterParamOrderByAdapter:
      JsonAdapter<Set<ProductSummaryFilterParamOrderBy>?> =
      moshi.adapter(Types.newParameterizedType(MutableSet::class.java,
      ProductSummaryFilterParamOrderBy::class.java), emptySet(), "orderBy")

  private val nullableSortDirectionAdapter: JsonAdapter<SortDirection?> =
      moshi.adapter(SortDirection::class.java, emptySet(), "direction")

  /**
   * Filled on the first fromJson call and reused after that; volatile so that a constructor stored
   * by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<ProductSummaryFilterParams>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ProductSummaryFilterParams").append(')') }

  override fun fromJson(reader: JsonReader): ProductSummaryFilterParams {
    var legalEntityIds: Set<String>? = null
    var from: Int? = null
    var size: Int? = null
    var arrangementIds: Set<String>? = null
    var ignoredArrangementIds: Set<String>? = null
    var searchTerm: String? = null
    var orderBy: Set<ProductSummaryFilterParamOrderBy>? = null
    var direction: SortDirection? = null
    // Each set bit tells the synthetic constructor to use the declared default for that parameter,
    // and bit n matches parameter n. A bit is cleared only when its key is read, so a key given as
    // JSON null still clears its bit and passes null instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null is rejected here. Bit 0 is never cleared, because after the loop this
          // value is checked for absence instead.
          legalEntityIds = this.setOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("legalEntityIds", "legalEntityIds", reader)
        }
        1 -> {
          from = this.nullableIntAdapter.fromJson(reader)
          // Clears bit 1. Example: an object with only legalEntityIds and from leaves mask0 as
          // 0xfffffffd, so size and every later property take their defaults.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          size = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          arrangementIds = this.nullableSetOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          ignoredArrangementIds = this.nullableSetOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          searchTerm = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          orderBy = this.nullableSetOfProductSummaryFilterParamOrderByAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          direction = this.nullableSortDirectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // The parameter list is the eight property types, followed by the int mask and the marker type
    // that identifies the defaults constructor.
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor =
          ProductSummaryFilterParams::class.java.getDeclaredConstructor(Set::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Set::class.java, Set::class.java,
          String::class.java, Set::class.java, SortDirection::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // If legalEntityIds never appeared in the object, construction throws here; the trailing null
    // fills the marker parameter.
    var result = localConstructor!!.newInstance(
        legalEntityIds ?:throw Util.missingProperty("legalEntityIds", "legalEntityIds", reader),
        from,
        size,
        arrangementIds,
        ignoredArrangementIds,
        searchTerm,
        orderBy,
        direction,
        mask0,
        null)
    return result
  }

  /**
   * Writes every property, nulls included, in options order; whether null values show up in the
   * output is decided by the writer's own settings.
   */
  override fun toJson(writer: JsonWriter, value: ProductSummaryFilterParams?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("legalEntityIds")
    this.setOfStringAdapter.toJson(writer, value.legalEntityIds)
    writer.name("from")
    this.nullableIntAdapter.toJson(writer, value.from)
    writer.name("size")
    this.nullableIntAdapter.toJson(writer, value.size)
    writer.name("arrangementIds")
    this.nullableSetOfStringAdapter.toJson(writer, value.arrangementIds)
    writer.name("ignoredArrangementIds")
    this.nullableSetOfStringAdapter.toJson(writer, value.ignoredArrangementIds)
    writer.name("searchTerm")
    this.nullableStringAdapter.toJson(writer, value.searchTerm)
    writer.name("orderBy")
    this.nullableSetOfProductSummaryFilterParamOrderByAdapter.toJson(writer, value.orderBy)
    writer.name("direction")
    this.nullableSortDirectionAdapter.toJson(writer, value.direction)
    writer.endObject()
  }
}
