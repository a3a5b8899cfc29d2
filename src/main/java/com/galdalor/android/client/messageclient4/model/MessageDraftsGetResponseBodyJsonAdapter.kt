/*
 * Reads and writes MessageDraftsGetResponseBody as a JSON object with Moshi. fromJson walks the
 * object once and sends each known key to a delegate adapter for its type, taken from the Moshi
 * instance at construction. It records in a bitmask which optional keys were present. It then
 * builds the result through the class's reflective default-argument constructor, which is looked
 * up once and kept in constructorRef, so absent optional properties get their declared defaults.
 * toJson writes all eight properties back under the same key names.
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

public class MessageDraftsGetResponseBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageDraftsGetResponseBody>() {
  /**
   * Key order fixes the indices that selectName returns, so the when branches in fromJson and
   * their mask bits follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hasAttachments", "id",
      "timestamp", "body", "subject", "topic", "conversationId", "additions")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasAttachments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "timestamp")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "body")

  private val nullableTopicAdapter: JsonAdapter<Topic?> = moshi.adapter(Topic::class.java,
      emptySet(), "topic")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<MessageDraftsGetResponseBody>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(MessageDraftsGetResponseBody)"

  public override fun fromJson(reader: JsonReader): MessageDraftsGetResponseBody {
    var hasAttachments: Boolean? = null
    var id: String? = null
    var timestamp: OffsetDateTime? = null
    var body: String? = null
    var subject: String? = null
    var topic: Topic? = null
    var conversationId: String? = null
    var additions: Map<String, String>? = null
    // Each bit stands for one constructor parameter in order, and a set bit means use that
    // parameter's default; starting at -1 marks all as absent. id (bit 1) and timestamp (bit 2)
    // never clear their bit because they are checked separately. Example: an object with id,
    // timestamp and body leaves mask0 = 0xfffffff7, so hasAttachments, subject, topic,
    // conversationId and additions take defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hasAttachments = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // An explicit JSON null for id throws here, while a missing id is caught at construction.
        // A repeated key overwrites the earlier value.
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> timestamp = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
            reader)

        3 -> {
          body = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          subject = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          topic = nullableTopicAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          conversationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, nested or not, so unrecognised keys do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<MessageDraftsGetResponseBody> = constructorRef ?:
        MessageDraftsGetResponseBody::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        String::class.java, OffsetDateTime::class.java, String::class.java, String::class.java,
        Topic::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The trailing null fills the marker parameter. id and timestamp throw a missing-property
    // error if their keys never appeared.
    return localConstructor.newInstance(
        hasAttachments,
        id ?: throw Util.missingProperty("id", "id", reader),
        timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        body,
        subject,
        topic,
        conversationId,
        additions,
        mask0,
        null
    )
  }

  /**
   * A null value object throws rather than writing JSON null. Nullable properties are written or
   * dropped according to the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: MessageDraftsGetResponseBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hasAttachments")
    nullableBooleanAdapter.toJson(writer, value.hasAttachments)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("timestamp")
    offsetDateTimeAdapter.toJson(writer, value.timestamp)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.body)
    writer.name("subject")
    nullableStringAdapter.toJson(writer, value.subject)
    writer.name("topic")
    nullableTopicAdapter.toJson(writer, value.topic)
    writer.name("conversationId")
    nullableStringAdapter.toJson(writer, value.conversationId)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
