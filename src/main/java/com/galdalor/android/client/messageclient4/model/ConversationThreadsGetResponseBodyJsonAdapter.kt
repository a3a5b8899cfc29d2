/*
 * Converts a conversation thread response body to and from a JSON object whose keys are matched
 * through a fixed options table. Reading collects each property into a local nullable variable,
 * then builds the object through a reflected constructor that takes every value plus an int mask.
 * Bits in the mask track which of subject, hasAttachments and additions were present, so absent
 * ones get their defaults. Writing emits all twelve keys in the same fixed order. The lookup of
 * that constructor is cached on the adapter instance after the first successful read.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class ConversationThreadsGetResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConversationThreadsGetResponseBody>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so reordering
   * this list silently remaps every when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sender", "topic", "body",
      "read", "important", "read-only", "deletable", "timestamp", "subject", "hasAttachments",
      "additions")

  /**
   * Serves both id and body; a JSON null for either is rejected in fromJson instead of being
   * passed through.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val messageSenderAdapter: JsonAdapter<MessageSender> =
      moshi.adapter(MessageSender::class.java, emptySet(), "sender")

  private val topicAdapter: JsonAdapter<Topic> = moshi.adapter(Topic::class.java, emptySet(),
      "topic")

  /**
   * Uses the primitive boolean type and is shared by read, important, read-only and deletable, so
   * each of those must hold a real true or false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "read")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "timestamp")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subject")

  /**
   * Uses the boxed Boolean so a JSON null can be read into hasAttachments.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasAttachments")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
          String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<ConversationThreadsGetResponseBody>? = null

  /**
   * Required properties are only checked for absence after the whole object is read, so a missing
   * id is reported at the end, while an explicit null throws at once.
   */
  public override fun fromJson(reader: JsonReader): ConversationThreadsGetResponseBody {
    var id: String? = null
    var sender: MessageSender? = null
    var topic: Topic? = null
    var body: String? = null
    var read: Boolean? = null
    var important: Boolean? = null
    var readMinusOnly: Boolean? = null
    var deletable: Boolean? = null
    var timestamp: OffsetDateTime? = null
    var subject: String? = null
    var hasAttachments: Boolean? = null
    var additions: Map<String, String>? = null
    // Each cleared bit marks an optional property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> sender = messageSenderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender",
                "sender", reader)

        2 -> topic = topicAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic",
                reader)

        3 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
                reader)

        4 -> read = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read", "read",
                reader)

        5 -> important = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("important",
                "important", reader)

        6 -> readMinusOnly = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("readMinusOnly", "read-only", reader)

        7 -> deletable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deletable",
                "deletable", reader)

        8 -> timestamp = offsetDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timestamp", "timestamp", reader)

        9 -> {
          subject = nullableStringAdapter.fromJson(reader)
          // The mask 0xfffffdff clears bit 9 (value 512), which is the position of subject among
          // the constructor parameters, so -1 becomes -513 when only subject appears. An explicit
          // JSON null still clears the bit and so overrides the default.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          hasAttachments = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the next selectName call would land
          // on the unread value.
          reader.skipValue()
        }
      }
    }
    // Any extra keys were already skipped in the loop, so this only closes the object.
    reader.endObject()
    // The synthetic defaults constructor applies default values for absent optional properties
    val localConstructor: Constructor<ConversationThreadsGetResponseBody> = this.constructorRef ?:
        ConversationThreadsGetResponseBody::class.java.getDeclaredConstructor(String::class.java,
        MessageSender::class.java, Topic::class.java, String::class.java,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        OffsetDateTime::class.java, String::class.java, Boolean::class.javaObjectType,
        Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Each of the first nine arguments throws missingProperty when its key never appeared. The
    // three optional ones pass through as read, mask0 tells the constructor which of them to
    // replace with defaults, and the final null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        sender ?: throw Util.missingProperty("sender", "sender", reader),
        topic ?: throw Util.missingProperty("topic", "topic", reader),
        body ?: throw Util.missingProperty("body", "body", reader),
        read ?: throw Util.missingProperty("read", "read", reader),
        important ?: throw Util.missingProperty("important", "important", reader),
        readMinusOnly ?: throw Util.missingProperty("readMinusOnly", "read-only", reader),
        deletable ?: throw Util.missingProperty("deletable", "deletable", reader),
        timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        subject,
        hasAttachments,
        additions,
        mask0,
        null
    )
  }

  /**
   * Every key is written, including subject, hasAttachments and additions when they are null;
   * whether those nulls reach the output depends on the writer's own null handling.
   */
  public override fun toJson(writer: JsonWriter, value_: ConversationThreadsGetResponseBody?) {
    // A null top-level value is rejected here; callers that need nulls must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("sender")
    messageSenderAdapter.toJson(writer, value_.sender)
    writer.name("topic")
    topicAdapter.toJson(writer, value_.topic)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("read")
    booleanAdapter.toJson(writer, value_.read)
    writer.name("important")
    booleanAdapter.toJson(writer, value_.important)
    writer.name("read-only")
    booleanAdapter.toJson(writer, value_.readMinusOnly)
    writer.name("deletable")
    booleanAdapter.toJson(writer, value_.deletable)
    writer.name("timestamp")
    offsetDateTimeAdapter.toJson(writer, value_.timestamp)
    writer.name("subject")
    nullableStringAdapter.toJson(writer, value_.subject)
    writer.name("hasAttachments")
    nullableBooleanAdapter.toJson(writer, value_.hasAttachments)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value_.additions)
    writer.endObject()
  }

  /**
   * 56 is the starting capacity of the builder and does not limit the length of the returned text.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ConversationThreadsGetResponseBody").append(')') }
}
