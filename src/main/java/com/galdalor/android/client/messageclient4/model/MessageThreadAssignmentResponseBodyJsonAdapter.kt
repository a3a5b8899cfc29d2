/*
 * Converts a MessageThreadAssignmentResponseBody to and from a JSON object with three required
 * keys, using Moshi. fromJson holds each matched key in a nullable local and skips unknown keys.
 * It then throws if any key was absent, and a JSON null for any key also throws. toJson writes all
 * three keys in a fixed order and rejects a null value.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MessageThreadAssignmentResponseBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageThreadAssignmentResponseBody>() {
  /**
   * The index order here (0 internalId, 1 fullName, 2 isRequester) must match the branches of the
   * when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("internalId", "fullName",
      "isRequester")

  /**
   * This one adapter serves both internalId and fullName; the trailing name only labels errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "internalId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isRequester")

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("MessageThreadAssignmentResponseBody").append(')') }

  override fun fromJson(reader: JsonReader): MessageThreadAssignmentResponseBody {
    var internalId: String? = null
    var fullName: String? = null
    var isRequester: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the name in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> internalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("internalId",
            "internalId", reader)
        1 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
            "fullName", reader)
        2 -> isRequester = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRequester",
            "isRequester", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested arrays or objects, so the next
          // hasNext lands on a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins, because each branch simply overwrites its
    // local.
    return MessageThreadAssignmentResponseBody(
        internalId = internalId ?: throw Util.missingProperty("internalId", "internalId", reader),
        fullName = fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
        isRequester = isRequester ?: throw Util.missingProperty("isRequester", "isRequester",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MessageThreadAssignmentResponseBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this order whatever order they were read in.
    writer.beginObject()
    writer.name("internalId")
    stringAdapter.toJson(writer, value.internalId)
    writer.name("fullName")
    stringAdapter.toJson(writer, value.fullName)
    writer.name("isRequester")
    booleanAdapter.toJson(writer, value.isRequester)
    writer.endObject()
  }
}
