/*
 * Converts JSON objects to and from Topic with Moshi. fromJson collects the four keys in any order
 * and notes in mask0 whether the optional additions key appeared. It then builds a Topic through
 * the defaults constructor, cached in constructorRef after the first lookup. toJson writes id,
 * name, deleted and additions in that order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TopicJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Topic>() {
  /**
   * Capacity 27 is the exact length of the result: 21 characters for the prefix, 5 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Topic").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "deleted",
      "additions")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "deleted")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  public override fun fromJson(reader: JsonReader): Topic {
    var id: String? = null
    var name: String? = null
    var deleted: Boolean? = null
    var additions: Map<String, String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the options order: 0 is id, 1 is name, 2 is deleted and 3 is additions.
      // Unknown keys (-1) are skipped with their values, and a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        // An explicit JSON null for a required key throws here, while an absent key throws only
        // after the loop ends.
        2 -> deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
        // additions is constructor parameter 3, so bit value 8 is cleared. If the key is present,
        // mask0 becomes -9 and the read value is used, even null. If it is absent, mask0 stays -1
        // and Topic's declared default applies.
        3 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType") val localConstructor:
        Constructor<Topic> =
        this.constructorRef ?: Topic::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Boolean::class.javaPrimitiveType, Map::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Input lacking id, name or deleted fails here. The trailing null fills the marker parameter
    // of the defaults constructor.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
        additions,
        mask0,
        null
    )
  }

  @Volatile
  private var constructorRef: Constructor<Topic>? = null

  public override fun toJson(writer: JsonWriter, `value`: Topic?) {
    // A null value throws instead of being written as JSON null, and wrapping the adapter with
    // nullSafe() handles null before this method runs.
    if (`value` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.name("deleted")
    booleanAdapter.toJson(writer, `value`.deleted)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, `value`.additions)
    writer.endObject()
  }
}
