/*
 * Converts SubscriptionsPostResponseBody to and from a JSON object that holds a single "id"
 * string, using Moshi. toJson writes the object with its one field. fromJson matches each name
 * against a prebuilt options table, skips names it does not know, and builds the body once the
 * object closes. A null value on write, a JSON null for "id", or a missing "id" all throw instead
 * of producing a partial result.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubscriptionsPostResponseBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionsPostResponseBody>() {
  /**
   * selectName returns index 0 for "id" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun toJson(writer: JsonWriter, value: SubscriptionsPostResponseBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SubscriptionsPostResponseBody {
    reader.beginObject()
    var id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once; if "id" appears twice, the later value replaces the
        // earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after the whole object has been read, so it fires only when "id" never
    // appeared.
    return SubscriptionsPostResponseBody(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SubscriptionsPostResponseBody").append(')') }
}
