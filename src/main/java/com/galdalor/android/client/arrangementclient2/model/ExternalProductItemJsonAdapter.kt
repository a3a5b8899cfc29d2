/*
 * Converts ExternalProductItem to and from JSON objects with five named keys through Moshi. One
 * nullable String adapter serves all three string properties, and separate adapters handle the
 * kind and the String-to-String map. fromJson records the keys it sees in a bitmask and passes the
 * values and the mask to a cached reflective constructor, so keys that are absent take the
 * constructor's null defaults. toJson writes all five keys in declaration order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ExternalProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalProductItem>() {
  /**
   * Index order defines the branches in fromJson; adding a key needs a new branch and a new mask
   * bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("externalId", "externalTypeId",
      "typeName", "productKind", "additions")

  /**
   * This same adapter instance also reads and writes externalTypeId and typeName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "externalId")

  private val nullableExternalProductKindItemAdapter:
      JsonAdapter<ExternalProductKindItem?> = moshi.adapter(ExternalProductKindItem::class.java,
      emptySet(), "productKind")

  private val nullableMapOfStringStringAdapter:
      JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<ExternalProductItem>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ExternalProductItem").append(')') }

  override fun fromJson(reader: JsonReader): ExternalProductItem {
    var externalId1: String? = null
    var externalTypeId1: String? = null
    var typeName1: String? = null
    var productKind1: ExternalProductKindItem? = null
    var additions1: Map<String, String>? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    // If a key is repeated, it is read again and the later value overwrites the earlier one, while
    // its mask bit is simply cleared twice.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          externalId1 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          externalTypeId1 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          typeName1 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          productKind1 = this.nullableExternalProductKindItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          additions1 = this.nullableMapOfStringStringAdapter.fromJson(reader)
          // For example, {"typeName":"x","additions":null} clears bits 2 and 4 and leaves mask0 at
          // 0xffffffeb. additions becomes an explicit null, and the other three properties take
          // their defaults.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = this.constructorRef
    // The parameter list must match the five property types followed by the int mask and the
    // marker, or getDeclaredConstructor throws NoSuchMethodException.
    val constructorRef =
        localConstructorRef ?: ExternalProductItem::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, ExternalProductKindItem::class.java, Map::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The trailing null fills the marker parameter.
    return constructorRef.newInstance(
        externalId1,
        externalTypeId1,
        typeName1,
        productKind1,
        additions1,
        mask0,
        null
        )
  }

  override fun toJson(writer: JsonWriter, value: ExternalProductItem?) {
    // A null item is rejected here; wrap the adapter with nullSafe to emit JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("externalId")
    this.nullableStringAdapter.toJson(writer, value.externalId)
    writer.name("externalTypeId")
    this.nullableStringAdapter.toJson(writer, value.externalTypeId)
    writer.name("typeName")
    this.nullableStringAdapter.toJson(writer, value.typeName)
    writer.name("productKind")
    this.nullableExternalProductKindItemAdapter.toJson(writer, value.productKind)
    writer.name("additions")
    this.nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
