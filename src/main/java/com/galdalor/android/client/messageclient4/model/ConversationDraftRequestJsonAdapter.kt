/*
 * Reads and writes ConversationDraftRequest as a JSON object with the keys body, attachments and
 * additions. fromJson gathers the fields into locals and records in a bit mask which keys
 * appeared. It then calls the class's synthetic defaults constructor, which it finds once by
 * reflection and caches. toJson writes every key through nested adapters obtained from the
 * supplied Moshi.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ConversationDraftRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConversationDraftRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("body", "attachments",
      "additions")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "body")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "attachments")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<ConversationDraftRequest>? = null

  /**
   * The capacity of 46 is the exact length: 21 characters for the prefix, 24 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ConversationDraftRequest").append(')') }

  override fun fromJson(reader: JsonReader): ConversationDraftRequest {
    var body: String? = null
    var attachments: List<String>? = null
    var additions: Map<String, String>? = null
    // A set bit tells the defaults constructor to use that parameter's default: bit 0 is body, bit
    // 1 attachments, bit 2 additions. For input holding only attachments the mask ends as -3, so
    // body and additions fall back to their null defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a known key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          body = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          attachments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the reader would not be positioned on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The reflective lookup runs only while no constructor is cached; concurrent first calls may
    // each look it up and store an equal constructor.
    val localConstructor: Constructor<ConversationDraftRequest> = this.constructorRef ?:
        ConversationDraftRequest::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        body,
        attachments,
        additions,
        mask0,
        null
    )
  }

  /**
   * Null fields are still handed to the nested adapters, so whether they show up in the output
   * depends on the writer's null setting.
   */
  override fun toJson(writer: JsonWriter, value: ConversationDraftRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.body)
    writer.name("attachments")
    nullableListOfStringAdapter.toJson(writer, value.attachments)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
