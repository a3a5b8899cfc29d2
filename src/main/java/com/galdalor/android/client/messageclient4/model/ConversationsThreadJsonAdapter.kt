/*
 * Converts ConversationsThread objects to and from JSON objects with Moshi. Each property is
 * delegated to a child adapter obtained once from the Moshi instance at construction. toJson
 * writes the twelve keys in a fixed order. fromJson matches keys through the options table, keeps
 * each value in a local, then builds the object through the Kotlin defaults constructor, so absent
 * optional properties get their declared defaults. The first nine properties must be present and
 * non-null, while subject, attachments and additions may be absent or null, and the constructor
 * lookup is cached in a shared field after the first read.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ConversationsThreadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConversationsThread>() {
  /**
   * Key order is the contract with fromJson: selectName returns the index of the matched key, so 0
   * is messages and 11 is additions, and inserting or reordering a key means renumbering the when
   * branches. The JSON key read-only is carried in the readMinusOnly property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messages", "assignee",
      "workflowStatus", "topic", "rootMessageId", "read", "important", "read-only", "deletable",
      "subject", "attachments", "additions")

  private val listOfMessageGetResponseBodyAdapter: JsonAdapter<List<MessageGetResponseBody>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageGetResponseBody::class.java),
      emptySet(), "messages")

  private val employeeAdapter: JsonAdapter<Employee> = moshi.adapter(Employee::class.java,
      emptySet(), "assignee")

  private val workflowStatusAdapter: JsonAdapter<WorkflowStatus> =
      moshi.adapter(WorkflowStatus::class.java, emptySet(), "workflowStatus")

  private val topicAdapter: JsonAdapter<Topic> = moshi.adapter(Topic::class.java, emptySet(),
      "topic")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rootMessageId")

  /**
   * This one Boolean adapter serves read, important, read-only and deletable; the field name
   * passed here is just the first one it serves.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "read")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subject")

  private val nullableListOfMetadataAdapter: JsonAdapter<List<Metadata>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Metadata::class.java), emptySet(),
      "attachments")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<ConversationsThread>? = null

  /**
   * Capacity 41 is the exact length of GeneratedJsonAdapter(ConversationsThread).
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ConversationsThread").append(')') }

  override fun toJson(writer: JsonWriter, value: ConversationsThread?) {
    // A null value throws before anything is written, so no partial object is emitted.
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("messages")
    listOfMessageGetResponseBodyAdapter.toJson(writer, value.messages)
    writer.name("assignee")
    employeeAdapter.toJson(writer, value.assignee)
    writer.name("workflowStatus")
    workflowStatusAdapter.toJson(writer, value.workflowStatus)
    writer.name("topic")
    topicAdapter.toJson(writer, value.topic)
    writer.name("rootMessageId")
    stringAdapter.toJson(writer, value.rootMessageId)
    writer.name("read")
    booleanAdapter.toJson(writer, value.read)
    writer.name("important")
    booleanAdapter.toJson(writer, value.important)
    writer.name("read-only")
    booleanAdapter.toJson(writer, value.readMinusOnly)
    writer.name("deletable")
    booleanAdapter.toJson(writer, value.deletable)
    writer.name("subject")
    // The three optional properties go through nullable adapters, so a null subject, attachments
    // or additions is handed on as null instead of failing.
    nullableStringAdapter.toJson(writer, value.subject)
    writer.name("attachments")
    nullableListOfMetadataAdapter.toJson(writer, value.attachments)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ConversationsThread {
    var messages: List<MessageGetResponseBody>? = null
    var assignee: Employee? = null
    var workflowStatus: WorkflowStatus? = null
    var topic: Topic? = null
    var rootMessageId: String? = null
    var read: Boolean? = null
    var important: Boolean? = null
    var readMinusOnly: Boolean? = null
    var deletable: Boolean? = null
    var subject: String? = null
    var attachments: List<Metadata>? = null
    var additions: Map<String, String>? = null
    // Bitmask for the defaults constructor, where a set bit asks it to use the declared default
    // for that parameter index. Starting at -1 sets every bit; bits 9, 10 and 11 correspond to
    // subject, attachments and additions and are cleared only when their key appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null fails here with unexpectedNull, while a key that never
        // appears fails later with missingProperty. A repeated key overwrites the earlier value.
        0 -> messages = listOfMessageGetResponseBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messages", reader)
        1 -> assignee = employeeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assignee", "assignee", reader)
        2 -> workflowStatus = workflowStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workflowStatus", "workflowStatus", reader)
        3 -> topic = topicAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic", reader)
        4 -> rootMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rootMessageId", "rootMessageId", reader)
        5 -> read = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read", "read", reader)
        6 -> important = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("important", "important", reader)
        7 -> readMinusOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readMinusOnly", "read-only", reader)
        8 -> deletable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deletable", "deletable", reader)
        9 -> {
          subject = nullableStringAdapter.fromJson(reader)
          // 0xFFFFFDFF clears bit 9 (0x200): subject was in the JSON, so even an explicit null is
          // passed as given instead of the default. For example, input whose only optional key is
          // subject ends with mask0 = 0xFFFFFDFF, leaving attachments and additions on their
          // defaults.
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          attachments = nullableListOfMetadataAdapter.fromJson(reader)
          // Clears bit 10 (0x400) so the read attachments value is used.
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          // Clears bit 11 (0x800) so the read additions value is used.
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName then skipValue discard an unknown key together with its whole value, nested
          // content included, so extra fields are ignored.
          reader.skipValue()
        }
      }
    }
    // Closing the object here consumes its end token before the instance is built.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<ConversationsThread> = this.constructorRef ?:
        ConversationsThread::class.java.getDeclaredConstructor(List::class.java, Employee::class.java,
            WorkflowStatus::class.java, Topic::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
            Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Argument order matches the getDeclaredConstructor signature: twelve properties, the mask,
    // then a null marker. Required values are checked only here, after the object has been read,
    // so presence is judged regardless of key order in the input.
    return localConstructor.newInstance(
        messages ?: throw Util.missingProperty("messages", "messages", reader),
        assignee ?: throw Util.missingProperty("assignee", "assignee", reader),
        workflowStatus ?: throw Util.missingProperty("workflowStatus", "workflowStatus", reader),
        topic ?: throw Util.missingProperty("topic", "topic", reader),
        rootMessageId ?: throw Util.missingProperty("rootMessageId", "rootMessageId", reader),
        read ?: throw Util.missingProperty("read", "read", reader),
        important ?: throw Util.missingProperty("important", "important", reader),
        readMinusOnly ?: throw Util.missingProperty("readMinusOnly", "read-only", reader),
        deletable ?: throw Util.missingProperty("deletable", "deletable", reader),
        subject,
        attachments,
        additions,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }
}
