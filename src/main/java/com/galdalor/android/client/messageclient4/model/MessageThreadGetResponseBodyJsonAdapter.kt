/*
 * Converts MessageThreadGetResponseBody to and from JSON with Moshi. fromJson matches each key
 * against a fixed name table, hands the value to the adapter for that field's type, and records in
 * a bit mask which defaulted fields were present. It then builds the object through the class's
 * synthetic defaults constructor, which it looks up by reflection once and caches. toJson writes
 * the same eleven keys in a fixed order, and the key "read-only" maps to the property
 * readMinusOnly in both directions.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageThreadGetResponseBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageThreadGetResponseBody>() {
  /**
   * selectName returns the position of a key in this list, so the when branches 0 to 10 in
   * fromJson depend on this exact order. Reordering or inserting a name means renumbering those
   * branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messages", "draft", "topic",
      "rootMessageId", "read", "important", "read-only", "deletable", "subject", "attachments",
      "additions")

  private val listOfMessageGetResponseBodyAdapter: JsonAdapter<List<MessageGetResponseBody>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MessageGetResponseBody::class.java), emptySet(), "messages")

  private val nullableConversationDraftAdapter: JsonAdapter<ConversationDraft?> =
      moshi.adapter(ConversationDraft::class.java, emptySet(), "draft")

  private val topicAdapter: JsonAdapter<Topic> = moshi.adapter(Topic::class.java, emptySet(),
      "topic")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rootMessageId")

  /**
   * One boolean adapter serves all four boolean keys: read, important, read-only and deletable.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "read")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subject")

  private val nullableListOfMetadataAdapter: JsonAdapter<List<Metadata>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Metadata::class.java), emptySet(),
      "attachments")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  /**
   * Volatile makes a constructor cached by one thread visible to other threads. If two threads
   * race, both do the reflective lookup, and the second write stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MessageThreadGetResponseBody>? = null

  override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("MessageThreadGetResponseBody").append(')') }

  override fun fromJson(reader: JsonReader): MessageThreadGetResponseBody {
    reader.beginObject()
    var messages: List<MessageGetResponseBody>? = null
    var draft: ConversationDraft? = null
    var topic: Topic? = null
    var rootMessageId: String? = null
    var read: Boolean? = null
    var important: Boolean? = null
    var readMinusOnly: Boolean? = null
    var deletable: Boolean? = null
    var subject: String? = null
    var attachments: List<Metadata>? = null
    var additions: Map<String, String>? = null
    // Each bit stands for one constructor parameter. A set bit tells the synthetic constructor to
    // use that parameter's default value. Only the parameters that have defaults (positions 1, 8,
    // 9 and 10) ever get their bits cleared. For example, if only draft and subject are read, the
    // mask is -1 and ~0x2 and ~0x100, which gives 0xfffffefd.
    var mask1 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            // An explicit JSON null for a required field fails right away with unexpectedNull.
            // Without this check the null would only be reported later as a missing property.
            messages = listOfMessageGetResponseBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messages",
                reader)
        }
        1 -> {
          // Clears bit 1 (draft is parameter 1), so the value just read is used even if it is
          // null.
          mask1 = mask1 and 0xfffffffd.toInt()
            draft = nullableConversationDraftAdapter.fromJson(reader)
        }
        2 -> {
            topic = topicAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic",
                reader)
        }
        3 -> {
            rootMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rootMessageId",
                "rootMessageId", reader)
        }
        4 -> {
            read = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read", "read",
                reader)
        }
        5 -> {
            important = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("important",
                "important", reader)
        }
        6 -> {
            readMinusOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readMinusOnly",
                "read-only", reader)
        }
        7 -> {
            deletable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deletable",
                "deletable", reader)
        }
        8 -> {
          // Bit 8 (0x100) matches subject's position as parameter 8. Attachments and additions
          // below use bits 9 and 10 in the same way.
          mask1 = mask1 and 0xfffffeff.toInt()
            subject = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          mask1 = mask1 and 0xfffffdff.toInt()
            attachments = nullableListOfMetadataAdapter.fromJson(reader)
        }
        10 -> {
          mask1 = mask1 and 0xfffffbff.toInt()
            additions = nullableMapOfStringStringAdapter.fromJson(reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor, caching it for subsequent calls
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<MessageThreadGetResponseBody> = this.constructorRef ?:
        MessageThreadGetResponseBody::class.java.getDeclaredConstructor(
        List::class.java,
        ConversationDraft::class.java,
        Topic::class.java,
        String::class.java,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        String::class.java,
        List::class.java,
        Map::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The cache is filled only after a successful lookup. If getDeclaredConstructor throws, no
        // constructor is stored and the next call tries again.
        this.constructorRef = it
      }
    // A required key that never appeared throws missingProperty, which names both the Kotlin
    // property and the JSON key. The last argument fills the DefaultConstructorMarker slot and is
    // passed as null.
    return localConstructor.newInstance(
        messages ?: throw Util.missingProperty("messages", "messages", reader),
        draft,
        topic ?: throw Util.missingProperty("topic", "topic", reader),
        rootMessageId ?: throw Util.missingProperty("rootMessageId", "rootMessageId", reader),
        read ?: throw Util.missingProperty("read", "read", reader),
        important ?: throw Util.missingProperty("important", "important", reader),
        readMinusOnly ?: throw Util.missingProperty("readMinusOnly", "read-only", reader),
        deletable ?: throw Util.missingProperty("deletable", "deletable", reader),
        subject,
        attachments,
        additions,
        mask1,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MessageThreadGetResponseBody?) {
    if (value == null) {
      // Only the object itself is rejected when null; nullable fields inside it are written
      // through their nullable adapters.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    listOfMessageGetResponseBodyAdapter.toJson(writer, value.messages)
    // The draft key is always named. Whether a null value is actually emitted depends on the
    // writer's serializeNulls setting.
    writer.name("draft")
    nullableConversationDraftAdapter.toJson(writer, value.draft)
    writer.name("topic")
    topicAdapter.toJson(writer, value.topic)
    writer.name("rootMessageId")
    stringAdapter.toJson(writer, value.rootMessageId)
    writer.name("read")
    booleanAdapter.toJson(writer, value.read)
    writer.name("important")
    booleanAdapter.toJson(writer, value.important)
    // The property readMinusOnly is written under "read-only", the same key that fromJson maps to
    // index 6.
    writer.name("read-only")
    booleanAdapter.toJson(writer, value.readMinusOnly)
    writer.name("deletable")
    booleanAdapter.toJson(writer, value.deletable)
    writer.name("subject")
    nullableStringAdapter.toJson(writer, value.subject)
    writer.name("attachments")
    nullableListOfMetadataAdapter.toJson(writer, value.attachments)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
