/*
 * Converts AdditionalProperties to and from a JSON object with one "additions" field, and hands
 * the map itself to a Moshi map adapter. fromJson records in a bit mask whether the field
 * appeared, then calls a cached constructor that takes that mask, so an absent field gets its
 * declared default.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdditionalPropertiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdditionalProperties>() {
  private val options: JsonReader.Options = JsonReader.Options.of("additions")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<AdditionalProperties>? = null

  override fun fromJson(reader: JsonReader): AdditionalProperties {
    var additions: Map<String, String>? = null
    // All bits start set, meaning every parameter takes its default; bit 0 belongs to additions.
    var mask0 = -1
    reader.beginObject()
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value, and an explicit JSON null still clears
          // the bit and passes null.
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          // Clear the default-value bit for additions.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask-taking constructor is looked up on first use and cached; @Volatile makes the stored
    // reference visible to other threads.
    val localConstructor: Constructor<AdditionalProperties> = this.constructorRef ?:
        AdditionalProperties::class.java.getDeclaredConstructor(Map::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        additions,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: AdditionalProperties?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }

  /**
   * Capacity 42 is 21 characters for the prefix, 20 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AdditionalProperties").append(')') }
}
