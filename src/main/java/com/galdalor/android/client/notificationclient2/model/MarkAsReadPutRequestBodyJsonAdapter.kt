/*
 * Converts MarkAsReadPutRequestBody to and from a JSON object with the keys read and additions.
 * fromJson requires read and records in a bit mask whether additions appeared. It builds the
 * object through a cached, reflected default-arguments constructor. toJson writes both keys in
 * order.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MarkAsReadPutRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<MarkAsReadPutRequestBody>() {
  /**
   * Index 0 is read and index 1 is additions, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("read", "additions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "read")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<MarkAsReadPutRequestBody>? = null

  override fun fromJson(reader: JsonReader): MarkAsReadPutRequestBody {
    var read: Boolean? = null
    var additions: Map<String, String>? = null
    // A cleared bit tells the default constructor that the parameter was read from JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // read is mandatory. A JSON null throws here, and a missing key throws at construction
        // below.
        0 -> read = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read", "read",
            reader)
        1 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          // Only bit 1, for additions, is ever cleared. Bit 0 stays set because read has no
          // default and is always supplied.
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
    val localConstructor: Constructor<MarkAsReadPutRequestBody> = this.constructorRef ?:
        MarkAsReadPutRequestBody::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, {"read":true} leaves mask0 at -1, so additions takes its default of null.
    // {"read":false,"additions":{}} gives 0xfffffffd, and the empty map is passed.
    return localConstructor.newInstance(
        read ?: throw Util.missingProperty("read", "read", reader),
        additions,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MarkAsReadPutRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("read")
    booleanAdapter.toJson(writer, value.read)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MarkAsReadPutRequestBody").append(')') }
}
