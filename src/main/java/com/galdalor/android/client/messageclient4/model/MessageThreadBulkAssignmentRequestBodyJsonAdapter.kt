/*
 * Converts a MessageThreadBulkAssignmentRequestBody to and from JSON, where messageThreads is
 * required and "assignee-id" is optional. Because assigneeMinusId has a Kotlin default, fromJson
 * records which optional keys were seen in a bit mask. It passes that mask to the synthetic
 * defaults constructor, which it finds by reflection once and then caches. toJson writes both keys
 * in a fixed order and rejects a null value.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MessageThreadBulkAssignmentRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageThreadBulkAssignmentRequestBody>() {
  /**
   * Index 1 maps the wire name "assignee-id" to the property assigneeMinusId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messageThreads", "assignee-id")

  /**
   * Requesting a parameterized list type makes Moshi supply a collection adapter whose elements
   * are read as String.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "messageThreads")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "assigneeMinusId")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; a race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MessageThreadBulkAssignmentRequestBody>? = null

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("MessageThreadBulkAssignmentRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): MessageThreadBulkAssignmentRequestBody {
    var messageThreads: List<String>? = null
    var assigneeMinusId: String? = null
    // Starting at -1 sets every bit, so each defaultable parameter begins as "use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messageThreads = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageThreads",
            "messageThreads", reader)
        // 0xfffffffd clears bit 1, the second parameter, so an explicit "assignee-id", even a JSON
        // null, is used as given; the mask -1 becomes -3.
        1 -> {
          assigneeMinusId = nullableStringAdapter.fromJson(reader)
          // $mask is inverted: the bit is cleared when the value is set
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup takes the synthetic signature: both parameters, then the int mask, then the
    // marker type.
    val localConstructorRef = this.constructorRef ?:
        MessageThreadBulkAssignmentRequestBody::class.java.getDeclaredConstructor(
        List::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // A missing messageThreads throws before construction; the trailing null fills the marker
    // parameter.
    return localConstructorRef.newInstance(
        messageThreads ?: throw Util.missingProperty("messageThreads", "messageThreads", reader),
        assigneeMinusId,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: MessageThreadBulkAssignmentRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageThreads")
    listOfStringAdapter.toJson(writer, value.messageThreads)
    writer.name("assignee-id")
    // A null assigneeMinusId is passed on as JSON null, and the writer's serializeNulls setting
    // decides whether the key appears.
    nullableStringAdapter.toJson(writer, value.assigneeMinusId)
    writer.endObject()
  }
}
