/*
 * Converts JSON objects to and from TopicGetResponseBody with Moshi. fromJson reads the keys in
 * any order into local variables and records in mask0 whether the optional keys code and additions
 * were present. It then builds the object through the Kotlin defaults constructor, which it finds
 * once by reflection and caches in constructorRef. toJson writes the five properties in a fixed
 * order through the same per-type adapters.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TopicGetResponseBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopicGetResponseBody>() {
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TopicGetResponseBody").append(')') }

  /**
   * selectName returns a key's index in this list, so this order must match the when branches in
   * fromJson: 0 is mailoutTopic and 4 is additions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mailoutTopic", "id", "name",
      "code", "additions")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "mailoutTopic")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  public override fun fromJson(reader: JsonReader): TopicGetResponseBody {
    var mailoutTopic: Boolean? = null
    var id: String? = null
    var name: String? = null
    var code: String? = null
    var additions: Map<String, String>? = null
    // Each set bit tells the defaults constructor to use the declared default for that parameter.
    // Starting at -1 sets every bit, but only the bits of parameters that have defaults take
    // effect.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> mailoutTopic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mailoutTopic", "mailoutTopic", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        // code is constructor parameter 3, so clearing bit 3 (value 8) makes the constructor take
        // the value read here, even null, instead of its default.
        3 -> {
          code = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        // additions is parameter 4, bit value 16. With both optional keys present, mask0 ends as
        // -1 & ~8 & ~16 = -25.
        4 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType") val localConstructor:
        Constructor<TopicGetResponseBody> =
        this.constructorRef ?: TopicGetResponseBody::class.java.getDeclaredConstructor(
        Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required values still null after the loop throw Moshi's missing-property error. The last two
    // arguments are the mask and the marker slot, which takes null.
    return localConstructor.newInstance(
        mailoutTopic ?: throw Util.missingProperty("mailoutTopic", "mailoutTopic", reader),
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        code,
        additions,
        mask0,
        null
    )
  }

  @Volatile
  private var constructorRef: Constructor<TopicGetResponseBody>? = null

  public override fun toJson(writer: JsonWriter, value: TopicGetResponseBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mailoutTopic")
    booleanAdapter.toJson(writer, value.mailoutTopic)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    // code and additions are always named, but when a value is null Moshi's writer drops the pair
    // unless serializeNulls is on.
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
