/*
 * Reads and writes DeleteDraftsResponseBody as a JSON object with deleted and failed string
 * arrays, sharing one List<String> adapter for both. fromJson collects the two keys in any order
 * and ignores other keys. It then calls the primary constructor directly, since neither property
 * has a default and no mask is needed.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DeleteDraftsResponseBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteDraftsResponseBody>() {
  /**
   * The indices 0 and 1 that selectName returns pick the branches in fromJson, so the order here
   * must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deleted", "failed")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "deleted")

  /**
   * Capacity 46 is the exact length of GeneratedJsonAdapter(DeleteDraftsResponseBody).
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DeleteDraftsResponseBody").append(')') }

  override fun toJson(writer: JsonWriter, value: DeleteDraftsResponseBody?) {
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("deleted")
    listOfStringAdapter.toJson(writer, value.deleted)
    writer.name("failed")
    listOfStringAdapter.toJson(writer, value.failed)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DeleteDraftsResponseBody {
    var deleted: List<String>? = null
    var failed: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either array throws unexpectedNull; an absent key is caught
        // later by missingProperty.
        0 -> deleted = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
        1 -> failed = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failed", "failed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped with their entire value, so added fields do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both lists are checked for presence only after the whole object has been read.
    return DeleteDraftsResponseBody(
        deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
        failed = failed ?: throw Util.missingProperty("failed", "failed", reader)
    )
  }
}
