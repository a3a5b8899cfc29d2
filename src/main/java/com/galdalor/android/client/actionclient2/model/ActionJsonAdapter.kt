/*
 * Converts Action to and from JSON objects with Moshi in the same way as the history adapter,
 * except that type is required: a JSON null for it fails during reading, and an absent type fails
 * when the object is built. Only enabled and destination can fall back to their defaults.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActionJsonAdapter(moshi: Moshi) : JsonAdapter<Action>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "enabled", "destination")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "destination")

  @Volatile
  private var constructorRef: Constructor<Action>? = null

  /**
   * The capacity of 28 is the exact result length: 21 for the prefix, 6 for Action and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("Action")
      .append(')') }

  override fun fromJson(reader: JsonReader): Action {
    var type: String? = null
    var enabled: Boolean? = null
    var destination: Map<String, String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          // An explicit null for type is rejected here rather than stored, so it cannot reach the
          // non-null constructor parameter.
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        // Bit 0 is never cleared because type has no default; this branch clears bit 1 and the
        // next clears bit 2. For {"type":"x","enabled":true} the mask ends as 0xFFFFFFFD, so
        // destination defaults to null.
        1 -> {
          enabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          destination = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Action> = this.constructorRef
        ?: Action::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType,
            Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
    // A missing type key leaves type null, which throws here after the whole object has been
    // consumed; a repeated key keeps its last value.
    return localConstructor.newInstance(type ?: throw Util.missingProperty("type", "type", reader),
        enabled, destination, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Action?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value.enabled)
    writer.name("destination")
    nullableMapOfStringStringAdapter.toJson(writer, value.destination)
    writer.endObject()
  }
}
