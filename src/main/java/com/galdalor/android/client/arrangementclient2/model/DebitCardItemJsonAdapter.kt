/*
 * Converts DebitCardItem to and from JSON objects for Moshi. Reading fills seven locals by
 * matching names against a fixed option list and records which fields appeared in a bit mask. It
 * then creates the item through the class's synthetic defaults constructor, which is looked up by
 * reflection once and cached. Writing emits all seven names in a fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DebitCardItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DebitCardItem>() {
  /**
   * selectName returns an index into this list, so its order must match the branches in fromJson
   * and the bits cleared in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("number", "expiryDate", "cardId",
      "cardholderName", "cardType", "cardStatus", "additions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "number")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; a race only repeats
   * the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DebitCardItem>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DebitCardItem").append(')') }

  public override fun fromJson(reader: JsonReader): DebitCardItem {
    var number: String? = null
    var expiryDate: String? = null
    var cardId: String? = null
    var cardholderName: String? = null
    var cardType: String? = null
    var cardStatus: String? = null
    var additions: Map<String, String>? = null
    // All bits start set, and reading a field clears its bit; a bit left set tells the defaults
    // constructor to use that parameter's default. For example, reading only cardId clears bit 2
    // (value 4), leaving 0xfffffffb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key whose value is JSON null still clears its bit, so the field is passed as an
          // explicit null; every default here is null, so the result is the same.
          number = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          expiryDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          cardId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          cardholderName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          cardType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          cardStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<DebitCardItem> = constructorRef ?:
        DebitCardItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, Map::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Passes the seven fields, then the mask, then null for the marker parameter.
    return localConstructor.newInstance(
      number,
      expiryDate,
      cardId,
      cardholderName,
      cardType,
      cardStatus,
      additions,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: DebitCardItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every name even when its value is null; whether a null pair is output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("number")
    nullableStringAdapter.toJson(writer, value.number)
    writer.name("expiryDate")
    nullableStringAdapter.toJson(writer, value.expiryDate)
    writer.name("cardId")
    nullableStringAdapter.toJson(writer, value.cardId)
    writer.name("cardholderName")
    nullableStringAdapter.toJson(writer, value.cardholderName)
    writer.name("cardType")
    nullableStringAdapter.toJson(writer, value.cardType)
    writer.name("cardStatus")
    nullableStringAdapter.toJson(writer, value.cardStatus)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
