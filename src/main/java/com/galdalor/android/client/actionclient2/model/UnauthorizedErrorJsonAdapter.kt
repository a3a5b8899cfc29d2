/*
 * Reads a JSON object with "message" and "errors" keys into an UnauthorizedError and writes one
 * back out, handing each value to a nullable adapter taken from the given Moshi instance. fromJson
 * tracks which keys actually appeared in a bit mask and passes it to Kotlin's synthetic defaults
 * constructor, so keys that are absent take the class's default values. That constructor is found
 * by reflection on first use and cached in constructorRef. toJson always writes both names,
 * including null values.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [UnauthorizedError].
 *
 * Moshi uses `JsonAdapter`'s to convert JSON data types to Kotlin data types.
 */
internal class UnauthorizedErrorJsonAdapter(moshi: Moshi) : JsonAdapter<UnauthorizedError>() {
  /**
   * Json options providing the names of each of the object's properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "errors")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val nullableListOfErrorItemAdapter: JsonAdapter<List<ErrorItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorItem::class.java), emptySet(), "errors")

  /**
   * Volatile makes a constructor looked up on one thread visible to the others; if two threads
   * race, the lookup only runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<UnauthorizedError>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UnauthorizedError").append(')') }

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): UnauthorizedError {
    var message: String? = null
    var errors: List<ErrorItem>? = null
    // Every bit set means every parameter takes its default. Reading "message" clears bit 0 and
    // reading "errors" clears bit 1. For example, JSON with only "errors" leaves the mask at -3,
    // so only message falls back to its default. An explicit JSON null still clears its bit, so
    // null is passed rather than the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFEL.toInt()
        }
        1 -> {
          errors = nullableListOfErrorItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFDL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
    return if (localConstructor == null) {
      // These types match the synthetic constructor: the two properties, the int mask and the
      // marker class. The last argument passed to newInstance is null.
      val constructorParams = arrayOf<Class<*>?>(
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      UnauthorizedError::class.java.getDeclaredConstructor(*constructorParams)
         .apply { constructorRef = this }
    }

    else {
      localConstructor
    }.newInstance(
      message,
      errors,

      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: UnauthorizedError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)

    writer.name("errors")
    nullableListOfErrorItemAdapter.toJson(writer, value.errors)

    writer.endObject()
  }
}
