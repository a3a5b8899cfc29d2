/*
 * Converts a NotFoundError to and from JSON with the keys message and errors, both optional.
 * fromJson records which keys appeared in a bit mask. It then builds the object through a
 * reflected constructor that takes that mask. Properties absent from the JSON get the class's
 * declared defaults, while an explicit JSON null is kept as null. The constructor lookup is cached
 * in a volatile field shared by all calls.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class NotFoundErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotFoundError>() {
  /**
   * Index 0 is message and index 1 is errors. These indices match the mask bits cleared in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "errors")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableListOfErrorItemAdapter: JsonAdapter<List<ErrorItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorItem::class.java),
      emptySet(), "errors")

  /**
   * Volatile, so a constructor cached by one thread is visible to other threads. Two threads may
   * still both do the lookup, which only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<NotFoundError>? = null

  public override fun toJson(writer: JsonWriter, value: NotFoundError?) {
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

  public override fun fromJson(reader: JsonReader): NotFoundError {
    var message: String? = null
    var errors: List<ErrorItem>? = null
    // Bit mask of parameters not read from JSON, passed to the defaults constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks message as supplied, so it is kept even when the JSON value is
          // null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfErrorItemAdapter.fromJson(reader)
          // Clears bit 1. If both keys are read, the mask ends as -4.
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
    var localConstructor: Constructor<NotFoundError>? = this.constructorRef
    if (localConstructor == null) {
      // Looks up the constructor that takes the declared parameters plus an int mask and a marker,
      // which Kotlin generates for a class with default values.
      localConstructor = NotFoundError::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Each set bit selects a default. For example, {"errors":[]} leaves mask -3, so message takes
    // its default. The marker argument is passed as null.
    return localConstructor!!.newInstance(
        message,
        errors,
        mask0,
        null
    )
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("NotFoundError").append(')') }
}
