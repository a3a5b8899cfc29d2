/*
 * Converts PresentationMessageEmployeePostRequestBody to and from a JSON object with ten keys,
 * handing each value to a child adapter taken from the Moshi instance at construction. toJson
 * writes every key in a fixed order. fromJson reads keys in any order, skips unknown ones and
 * gathers the values in locals. It then passes them, with a bit mask, to a constructor found by
 * reflection and cached in constructorRef, so the mask decides which optional properties take
 * their defaults.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PresentationMessageEmployeePostRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PresentationMessageEmployeePostRequestBody>() {
  /**
   * The order of these names fixes the indices that selectName returns, and the when branches in
   * fromJson depend on them; reordering the strings without renumbering the branches would put
   * values into the wrong properties. The key read-only is stored in readMinusOnly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recipient", "important",
      "read-only", "deletable", "attachments", "subject", "body", "topic", "sender", "additions")

  /**
   * Shared by recipient, subject, body and topic; fromJson checks each result for null itself.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "recipient")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "important")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "attachments")

  private val nullableMessageSenderAdapter: JsonAdapter<MessageSender?> =
      moshi.adapter(MessageSender::class.java, emptySet(), "sender")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  /**
   * Set on the first fromJson call; threads that race may each look it up and store an equivalent
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PresentationMessageEmployeePostRequestBody>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PresentationMessageEmployeePostRequestBody)"

  /**
   * Only the value itself must be non-null; null optional properties go to their nullable
   * adapters, which hand null to the writer.
   */
  override fun toJson(writer: JsonWriter, value: PresentationMessageEmployeePostRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipient")
    stringAdapter.toJson(writer, value.recipient)
    writer.name("important")
    nullableBooleanAdapter.toJson(writer, value.important)
    writer.name("read-only")
    nullableBooleanAdapter.toJson(writer, value.readMinusOnly)
    writer.name("deletable")
    nullableBooleanAdapter.toJson(writer, value.deletable)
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

  override fun fromJson(reader: JsonReader): PresentationMessageEmployeePostRequestBody {
    var recipient: String? = null
    var important: Boolean? = null
    var readMinusOnly: Boolean? = null
    var deletable: Boolean? = null
    var attachments: List<String>? = null
    var subject: String? = null
    var body: String? = null
    var topic: String? = null
    var sender: MessageSender? = null
    var additions: Map<String, String>? = null
    // Starts with all bits set; bit n matches constructor parameter n (recipient is 0, additions
    // is 9), and a set bit asks for that parameter's default. Reading a key clears its bit even
    // when the value is JSON null, so an explicit null is kept instead of the default. Example:
    // input with only the four required keys and important leaves bits 2, 3, 4, 8 and 9 set.
    var mask0 = -1
    reader.beginObject()
    // A key repeated in the input is read each time, and the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A required key given as JSON null fails at once with unexpectedNull.
        0 -> recipient = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipient",
            "recipient", reader)
        1 -> {
          important = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          readMinusOnly = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          deletable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          attachments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
            "subject", reader)
        6 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        7 -> topic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic",
            reader)
        8 -> {
          sender = nullableMessageSenderAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()

    // The signature lists the ten property types, then the Int mask and Moshi's marker, matching
    // the constructor Kotlin generates for default arguments.
    val localConstructor: Constructor<PresentationMessageEmployeePostRequestBody> =
        constructorRef ?:
        PresentationMessageEmployeePostRequestBody::class.java.getDeclaredConstructor(String::class.java
        , Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType
        , List::class.java, String::class.java, String::class.java, String::class.java,
        MessageSender::class.java, Map::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it
            }
    // A required value still null here never appeared in the input, so missingProperty is thrown;
    // the trailing null fills the marker parameter.
    return localConstructor.newInstance(recipient ?: throw Util.missingProperty("recipient",
        "recipient", reader), important, readMinusOnly, deletable, attachments, subject ?:
        throw Util.missingProperty("subject", "subject", reader), body ?: throw
        Util.missingProperty("body", "body", reader), topic ?: throw Util.missingProperty("topic",
        "topic", reader), sender, additions, mask0, null)
  }
}
