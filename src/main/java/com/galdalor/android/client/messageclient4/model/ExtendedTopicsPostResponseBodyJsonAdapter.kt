/*
 * Converts ExtendedTopicsPostResponseBody to and from a JSON object, handing each property to an
 * adapter fetched from Moshi once, at construction. fromJson gathers values into locals and
 * records which optional keys appeared in a bit mask. It then calls the class's default-argument
 * constructor, so absent keys take the class defaults. The required name and id fail on an
 * explicit null or on a missing key.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ExtendedTopicsPostResponseBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExtendedTopicsPostResponseBody>() {
  /**
   * Key order sets the indices that selectName returns, and the branches in fromJson match those
   * indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "subscribers",
      "failedSubscriberIds",
      "mailoutTopic",
      "additions",
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "subscribers")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "mailoutTopic")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  /**
   * Filled on first use, so the reflective constructor lookup runs only once per adapter.
   */
  @Volatile
  private var constructorRef: Constructor<ExtendedTopicsPostResponseBody>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ExtendedTopicsPostResponseBody").append(')') }

  override fun fromJson(reader: JsonReader): ExtendedTopicsPostResponseBody {
    var name: String? = null
    var subscribers: List<String>? = null
    var failedSubscriberIds: List<String>? = null
    var mailoutTopic: Boolean? = null
    var additions: Map<String, String>? = null
    var id: String? = null
    // Starts with every bit set, and each optional key read clears its bit: subscribers 1,
    // failedSubscriberIds 2, mailoutTopic 3, additions 4. A bit left set makes the constructor use
    // that parameter's default. Example: with only name, id and subscribers present the mask is
    // 0xFFFFFFFD, so the other three take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> {
          // A JSON null still clears the bit, so the field becomes null instead of its default.
          subscribers = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          failedSubscriberIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          mailoutTopic = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must follow the primary constructor's order, plus the Int mask and
    // marker that Kotlin adds for default arguments.
    val localConstructor: Constructor<ExtendedTopicsPostResponseBody> = constructorRef ?:
        ExtendedTopicsPostResponseBody::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, List::class.java, Boolean::class.javaObjectType, Map::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    // Required keys are checked only after the whole object has been read, and a repeated key has
    // already overwritten its earlier value by this point.
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        subscribers,
        failedSubscriberIds,
        mailoutTopic,
        additions,
        id ?: throw Util.missingProperty("id", "id", reader),
        mask0,
        null
    )
  }

  /**
   * Every key is written, and the writer's serializeNulls setting decides whether null values
   * appear.
   */
  override fun toJson(writer: JsonWriter, value: ExtendedTopicsPostResponseBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("subscribers")
    nullableListOfStringAdapter.toJson(writer, value.subscribers)
    writer.name("failedSubscriberIds")
    nullableListOfStringAdapter.toJson(writer, value.failedSubscriberIds)
    writer.name("mailoutTopic")
    nullableBooleanAdapter.toJson(writer, value.mailoutTopic)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
