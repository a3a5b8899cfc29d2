/*
 * Converts MessageDraftsPostRequestBody to and from a JSON object with Moshi. fromJson reads keys
 * in any order and decodes each with a delegate adapter for its type. It clears a bit in mask0 for
 * each key found, then calls the reflective default-argument constructor cached in constructorRef.
 * toJson writes the five properties under the same names.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageDraftsPostRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageDraftsPostRequestBody>() {
  /**
   * Indices 0 to 4 returned by selectName follow this key order and match the when branches and
   * mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "attachments", "subject",
      "topic", "additions")

  /**
   * One nullable String adapter decodes body, subject and topic alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "body")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "attachments")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<MessageDraftsPostRequestBody>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(MessageDraftsPostRequestBody)"

  public override fun fromJson(reader: JsonReader): MessageDraftsPostRequestBody {
    var body: String? = null
    var attachments: List<String>? = null
    var subject: String? = null
    var topic: String? = null
    var additions: Map<String, String>? = null
    // Every property is optional, so the key at index n clears bit n. Example: input containing
    // only topic gives mask0 = -1 and 0xfffffff7 = 0xfffffff7, so the constructor uses defaults
    // for body, attachments, subject and additions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          body = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null is stored as null and still clears the bit, so it counts as
          // present.
          attachments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          subject = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          topic = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looks up the constructor by the five property types plus the Int mask and marker parameters.
    // The result is cached after the first call.
    val localConstructor: Constructor<MessageDraftsPostRequestBody> = constructorRef ?:
        MessageDraftsPostRequestBody::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, String::class.java, String::class.java, Map::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(body, attachments, subject, topic, additions, mask0, null)
  }

  /**
   * Writes the five keys in fixed order. A null value object throws, and nullable fields holding
   * null are written or dropped according to the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: MessageDraftsPostRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.body)
    writer.name("attachments")
    nullableListOfStringAdapter.toJson(writer, value.attachments)
    writer.name("subject")
    nullableStringAdapter.toJson(writer, value.subject)
    writer.name("topic")
    nullableStringAdapter.toJson(writer, value.topic)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
