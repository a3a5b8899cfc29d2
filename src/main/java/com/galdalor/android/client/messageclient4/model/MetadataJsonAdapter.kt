/*
 * Converts a Metadata to and from a JSON object with the keys id, filename, size and createdAt.
 * Each value is handled by an adapter taken from the Moshi instance at construction. toJson writes
 * all four keys in a fixed order. fromJson accepts the keys in any order and skips unknown ones.
 * It builds the result only after the closing brace. Every field is required: a JSON null or an
 * absent key throws.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.math.BigDecimal
import java.time.OffsetDateTime

public class MetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Metadata>() {
  /**
   * selectName returns the position of a key in this list, so the when branches in fromJson must
   * follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "filename", "size",
      "createdAt")

  /**
   * One String adapter serves both id and filename.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "size")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdAt")

  public override fun toJson(writer: JsonWriter, value: Metadata?) {
    // A null Metadata throws instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("filename")
    stringAdapter.toJson(writer, value.filename)
    writer.name("size")
    bigDecimalAdapter.toJson(writer, value.size)
    writer.name("createdAt")
    offsetDateTimeAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Metadata {
    var id: String? = null
    var filename: String? = null
    var size: BigDecimal? = null
    var createdAt: OffsetDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull at once, e.g. {"id":null} fails here rather than
        // at the missing-property check.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
            "filename", reader)
        2 -> size = bigDecimalAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("size", "size", reader)
        3 -> createdAt = offsetDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdAt", "createdAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A result of -1 means the key is not in options. skipName has consumed the key, so
          // skipValue drops its whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its variable null and throws missingProperty, e.g.
    // {"id":"a","filename":"b","size":1} fails on createdAt.
    return Metadata(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
    )
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Metadata").append(')') }
}
