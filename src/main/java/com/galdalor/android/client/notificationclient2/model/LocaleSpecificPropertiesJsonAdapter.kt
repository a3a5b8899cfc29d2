/*
 * Reads and writes LocaleSpecificProperties as a JSON object with the keys message, title, link
 * and additions, using one Moshi adapter for each value type. fromJson reads the object once and
 * keeps each known value in a local variable. A bit mask records which optional values were
 * present. The instance is then built through a reflected Kotlin default-arguments constructor
 * that is cached across calls. toJson writes all four keys in a fixed order.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LocaleSpecificPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocaleSpecificProperties>() {
  /**
   * selectName in fromJson returns the position of the name in this list, so the order here must
   * match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "title", "link",
      "additions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  /**
   * The constructor is looked up on the first fromJson call and then reused. If two first calls
   * run at once, each may look it up, and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<LocaleSpecificProperties>? = null

  override fun fromJson(reader: JsonReader): LocaleSpecificProperties {
    var message: String? = null
    var title: String? = null
    var link: String? = null
    var additions: Map<String, String>? = null
    // A cleared bit tells the default constructor that the parameter was read from JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // message is required. An explicit JSON null fails here, while a missing key fails later
        // at construction.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          // Bit 1 matches parameter index 1. An explicit null still clears it, so null is passed
          // instead of the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list is the four properties, then the mask and the marker that Kotlin's
    // synthetic default-arguments constructor takes.
    val localConstructor: Constructor<LocaleSpecificProperties> = this.constructorRef ?:
        LocaleSpecificProperties::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, {"message":"m","link":null} clears only bit 2, so mask0 is 0xfffffffb. title
    // and additions then take their declared defaults, and link is null.
    return localConstructor.newInstance(
        message ?: throw Util.missingProperty("message", "message", reader),
        title,
        link,
        additions,
        mask0,
        null
    )
  }

  /**
   * Every key is written, even when its value is null. The writer's null handling decides whether
   * a null key appears.
   */
  override fun toJson(writer: JsonWriter, value: LocaleSpecificProperties?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LocaleSpecificProperties").append(')') }
}
