/*
 * Converts ErrorItem to and from JSON objects with the keys message, key and context. fromJson
 * reads names in any order and records which ones appeared in a bit mask. It then calls
 * ErrorItem's default-argument constructor, found by reflection and cached in constructorRef.
 * toJson writes all three names in fixed order through the same two delegate adapters.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorItemJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "key", "context")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "context")

  /**
   * Volatile so a constructor looked up by one thread is seen by others; if two threads race, the
   * lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<ErrorItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ErrorItem)"

  override fun fromJson(reader: JsonReader): ErrorItem {
    var message: String? = null
    var key: String? = null
    var context: Map<String, String>? = null
    // Each set bit tells the constructor to use that parameter's default; for example, JSON with
    // only key clears bit 1, leaving -3, so message and context default to null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names outside options are skipped along with their values; a repeated known name
          // overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          context = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ErrorItem> = this.constructorRef ?:
        ErrorItem::class.java.getDeclaredConstructor(
            String::class.java,
    String::class.java,
    Map::class.java,
     Int::class.javaPrimitiveType,
    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        message,
    key,
    context,
        mask0,
    null)
  }

  override fun toJson(writer: JsonWriter, value: ErrorItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)
    writer.name("context")
    nullableMapOfStringStringAdapter.toJson(writer, value.context)
    writer.endObject()
  }
}
