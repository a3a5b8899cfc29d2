/*
 * Converts between JSON objects and PresentationMessagePostRequestBody using Moshi. toJson writes
 * the six keys in a fixed order, each through a delegate adapter built once in the constructor.
 * fromJson reads keys in any order, skips unknown keys and records in a bit mask which optional
 * fields appeared. It then builds the object through the class's synthetic defaults constructor,
 * which is looked up reflectively once and cached, so absent optional fields get their declared
 * defaults.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PresentationMessagePostRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PresentationMessagePostRequestBody>() {
  /**
   * selectName returns the index of a key in this list, so the numbers in fromJson's when branches
   * depend on this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("attachments", "subject", "body", "topic", "sender", "additions")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "attachments")

  /**
   * One String adapter is shared by subject, body and topic.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subject")

  private val nullableMessageSenderAdapter: JsonAdapter<MessageSender?> =
      moshi.adapter(MessageSender::class.java, emptySet(), "sender")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<PresentationMessagePostRequestBody>? = null

  /**
   * Capacity 56 is the exact length of the resulting text: 21 for the prefix, 34 for the class
   * name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PresentationMessagePostRequestBody")
      append(')') }

  override fun toJson(writer: JsonWriter, value: PresentationMessagePostRequestBody?) {
    // Null is rejected here, so nullable callers must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attachments")
    nullableListOfStringAdapter.toJson(writer, value.attachments)
    writer.name("subject")
    stringAdapter.toJson(writer, value.subject)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("topic")
    stringAdapter.toJson(writer, value.topic)
    writer.name("sender")
    nullableMessageSenderAdapter.toJson(writer, value.sender)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PresentationMessagePostRequestBody {
    var attachments: List<String>? = null
    var subject: String? = null
    var body: String? = null
    var topic: String? = null
    var sender: MessageSender? = null
    var additions: Map<String, String>? = null
    reader.beginObject()
    // Starts with all bits set; clearing a bit tells the defaults constructor that the matching
    // argument was read, while a set bit makes it use the declared default. For example, JSON
    // holding only sender gives -1 and 0x10.inv(), so attachments and additions take their
    // defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attachments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        // An explicit JSON null fails at once, while an absent key is only caught after the loop.
        1 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
            "subject", reader)
        2 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        3 -> topic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic",
            reader)
        4 -> {
          sender = nullableMessageSenderAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown values are discarded whole, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<PresentationMessagePostRequestBody> =
        this.constructorRef ?:
        PresentationMessagePostRequestBody::class.java.getDeclaredConstructor(
        List::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        MessageSender::class.java,
        Map::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the constructor-marker parameter, and a missing required key throws
    // before the object is created.
    return localConstructor.newInstance(
        attachments,
        subject ?: throw Util.missingProperty("subject", "subject", reader),
        body ?: throw Util.missingProperty("body", "body", reader),
        topic ?: throw Util.missingProperty("topic", "topic", reader),
        sender,
        additions,
        mask0,
        null)
  }
}
