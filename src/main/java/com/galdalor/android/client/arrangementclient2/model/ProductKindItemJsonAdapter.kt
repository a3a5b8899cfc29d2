/*
 * Converts ProductKindItem to and from a JSON object with six keys, using one Moshi adapter per
 * value type. fromJson reads keys in any order and skips unknown ones, and it rejects null or
 * missing values for id and kindName. It records which optional keys appeared in a bit mask that
 * the cached reflective constructor uses to fill in defaults; toJson writes all six keys in a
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

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "RedundantVisibilityModifier", "LocalVariableName", "RedundantSamConstructor",
    "MemberVisibilityCanBePrivate", "RedundantExplicitType", "LocalVariableName")
public class ProductKindItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductKindItem>() {
  /**
   * Position in this list is the case number selectName returns; for example "kindUri" gives 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "kindName", "externalKindId",
      "kindUri", "translations", "additions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "kindName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "externalKindId")

  private val nullableSetOfTranslationItemAdapter: JsonAdapter<Set<TranslationItem>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, TranslationItem::class.java),
      emptySet(), "translations")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<ProductKindItem>? = null

  public override fun fromJson(reader: JsonReader): ProductKindItem {
    // Bits 2 to 5 belong to externalKindId, kindUri, translations and additions, and a bit still
    // set after the loop makes the constructor use that parameter's default. Example:
    // {"id":1,"kindName":"a","kindUri":"u"} clears only bit 3, giving 0xfffffff7, so the other
    // three optional properties take their defaults.
    var mask0 = -1
    var id: Int? = null
    var kindName: String? = null
    var externalKindId: String? = null
    var kindUri: String? = null
    var translations: Set<TranslationItem>? = null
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
          // A null result throws at once with the property's JSON name and reader path; unlike the
          // optional fields, id and kindName clear no mask bit.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          kindName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kindName",
              "kindName", reader)
        }
        2 -> {
          // An explicit null clears the bit too, so the property is set to null rather than
          // defaulted.
          externalKindId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          kindUri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          translations = nullableSetOfTranslationItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // The parameter list is the six properties in declaration order, then the int mask and the
    // marker; the constructor is cached after the first lookup.
    val localConstructor: Constructor<ProductKindItem> = this.constructorRef ?:
        ProductKindItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
        String::class.java, String::class.java, Set::class.java, Map::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
      id ?: throw Util.missingProperty("id", "id", reader),
      kindName ?: throw Util.missingProperty("kindName", "kindName", reader),
      externalKindId,
      kindUri,
      translations,
      additions,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: ProductKindItem?) {
    // Callers that need null support wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)

    writer.name("kindName")
    stringAdapter.toJson(writer, value.kindName)

    writer.name("externalKindId")
    nullableStringAdapter.toJson(writer, value.externalKindId)

    writer.name("kindUri")
    nullableStringAdapter.toJson(writer, value.kindUri)

    writer.name("translations")
    nullableSetOfTranslationItemAdapter.toJson(writer, value.translations)

    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)

    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProductKindItem").append(')') }
}
