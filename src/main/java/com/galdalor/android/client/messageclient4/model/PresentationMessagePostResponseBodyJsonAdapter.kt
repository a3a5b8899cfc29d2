/*
 * Converts between JSON objects and PresentationMessagePostResponseBody using Moshi. fromJson
 * reads keys in any order, keeps the value of "id" and skips every other key. Because id is
 * required and has no default, the object is created by calling its constructor directly rather
 * than reflectively.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PresentationMessagePostResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PresentationMessagePostResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Capacity 57 equals the result's length: 21 prefix characters, 35 for the name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("PresentationMessagePostResponseBody")
      append(')') }

  override fun toJson(writer: JsonWriter, value: PresentationMessagePostResponseBody?) {
    // Null is rejected; wrap with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PresentationMessagePostResponseBody {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "id" appears more than once, the last value wins; a null value throws immediately.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "id" key throws missingProperty, naming the reader's path.
    return PresentationMessagePostResponseBody(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }
}
