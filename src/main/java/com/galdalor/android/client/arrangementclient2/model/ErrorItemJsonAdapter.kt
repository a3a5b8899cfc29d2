/*
 * Converts ErrorItem to and from JSON objects with the keys message, key and context through
 * Moshi, passing each value to a nullable String adapter or a nullable String-to-String map
 * adapter taken from the Moshi instance. Reading gathers the three values and a bitmask of the
 * keys seen, then builds the item through a constructor that is looked up by reflection once and
 * cached. Writing emits all three keys in a fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ErrorItemJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorItem>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "key", "context")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableMapOfStringStringAdapter:
      JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "context")

  @Volatile
  private var constructorRef: Constructor<ErrorItem>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ErrorItem").append(')') }

  override fun fromJson(reader: JsonReader): ErrorItem {
    var message1: String? = null
    var key1: String? = null
    var context1: Map<String, String>? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // An unknown name gives -1, and both its name and its value are skipped so the reader
          // moves on to the next property.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message1 = this.nullableStringAdapter.fromJson(reader)
          // Clears bit 0. For example, JSON holding only message and context leaves mask0 at
          // 0xfffffffa, so only key keeps its bit set and falls back to its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          key1 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          context1 = this.nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = this.constructorRef
    // The extra int and marker parameters select the constructor that takes the presence mask,
    // where a set bit means that parameter uses its default; the first lookup is stored in the
    // volatile field for later calls.
    val constructorRef =
        localConstructorRef ?: ErrorItem::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return constructorRef.newInstance(
        message1,
        key1,
        context1,
        mask0,
        null
        )
  }

  override fun toJson(writer: JsonWriter, value: ErrorItem?) {
    // A null item cannot be written here; wrap the adapter with nullSafe to write JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    this.nullableStringAdapter.toJson(writer, value.message)
    writer.name("key")
    this.nullableStringAdapter.toJson(writer, value.key)
    writer.name("context")
    this.nullableMapOfStringStringAdapter.toJson(writer, value.context)
    writer.endObject()
  }
}
