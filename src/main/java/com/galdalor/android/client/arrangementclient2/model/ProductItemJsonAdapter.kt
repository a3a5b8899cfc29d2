/*
 * Converts ProductItem to and from a JSON object with five keys, any of which may be missing, and
 * hands each value to an adapter taken from the given Moshi instance. fromJson gathers values into
 * locals, records which keys appeared in a bit mask, and builds the object through a constructor
 * found by reflection and cached in constructorRef; toJson writes all five keys in a fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "RedundantVisibilityModifier", "LocalVariableName", "RedundantSamConstructor",
    "MemberVisibilityCanBePrivate", "RedundantExplicitType", "LocalVariableName")
public class ProductItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductItem>() {
  /**
   * Each name's index is the case number selectName returns in fromJson, so reordering this list
   * means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("externalId", "externalTypeId",
      "typeName", "productKind", "additions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "externalId")

  private val nullableSummaryProductKindItemAdapter: JsonAdapter<SummaryProductKindItem?> =
      moshi.adapter(SummaryProductKindItem::class.java, emptySet(), "productKind")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  /**
   * Volatile so a constructor stored by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProductItem>? = null

  public override fun fromJson(reader: JsonReader): ProductItem {
    // All bits start set, and each key read clears its own bit, externalId bit 0 through additions
    // bit 4; a bit still set makes the constructor use that parameter's default. Example: an
    // object holding only typeName ends with 0xfffffffb, so the other four take their defaults.
    var mask0 = -1
    var externalId: String? = null
    var externalTypeId: String? = null
    var typeName: String? = null
    var productKind: SummaryProductKindItem? = null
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
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // its default; a repeated key overwrites the earlier value.
          externalId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          externalTypeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          typeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          productKind = nullableSummaryProductKindItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // This is Kotlin's default-arguments constructor: the five properties, then the int mask, then
    // the marker parameter, which receives null below.
    val localConstructor: Constructor<ProductItem> = this.constructorRef ?:
        ProductItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, SummaryProductKindItem::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      externalId,
      externalTypeId,
      typeName,
      productKind,
      additions,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: ProductItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Null properties are still named here; whether they appear as null in the output depends on
    // the writer's serializeNulls setting.
    writer.name("externalId")
    nullableStringAdapter.toJson(writer, value.externalId)

    writer.name("externalTypeId")
    nullableStringAdapter.toJson(writer, value.externalTypeId)

    writer.name("typeName")
    nullableStringAdapter.toJson(writer, value.typeName)

    writer.name("productKind")
    nullableSummaryProductKindItemAdapter.toJson(writer, value.productKind)

    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)

    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProductItem").append(')') }
}
