/*
 * Converts ConversationMessageDraftPostRequestBody to and from a JSON object with the keys body,
 * attachments and additions. fromJson stores each recognised field in a local and clears that
 * field's bit in a mask. It then builds the result through the class's synthetic defaults
 * constructor, which is found reflectively on first use and kept in constructorRef. toJson always
 * emits all three names through the nested adapters taken from the supplied Moshi.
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
class ConversationMessageDraftPostRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConversationMessageDraftPostRequestBody>() {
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
  private var constructorRef: Constructor<ConversationMessageDraftPostRequestBody>? = null

  /**
   * The capacity of 61 matches the output exactly: 21 for the prefix, 39 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ConversationMessageDraftPostRequestBody")
      append(')') }

  override fun fromJson(reader: JsonReader): ConversationMessageDraftPostRequestBody {
    var body: String? = null
    var attachments: List<String>? = null
    var additions: Map<String, String>? = null
    // The mask starts with every bit set, meaning every parameter takes its default; reading body
    // clears bit 0, attachments bit 1 and additions bit 2. Input holding body and additions leaves
    // -3 + 0... ends as -6, so only attachments falls back to null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value.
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
          // Skipping the value keeps the reader aligned on the next name after an unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up only when none is cached; parallel first calls may each store
    // an equal one, which is harmless.
    val localConstructor: Constructor<ConversationMessageDraftPostRequestBody> =
        this.constructorRef ?:
        ConversationMessageDraftPostRequestBody::class.java.getDeclaredConstructor(String::class.java,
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
   * Null fields go to the nested adapters like any other value, and the writer's null setting
   * decides whether they are written.
   */
  override fun toJson(writer: JsonWriter, value: ConversationMessageDraftPostRequestBody?) {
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
