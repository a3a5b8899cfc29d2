/*
 * Converts ForbiddenError to and from JSON objects with the keys message and errors, delegating
 * the list to the adapter Moshi resolves for List<ErrorItem>. fromJson clears one mask bit per key
 * seen and then builds through the cached default-argument constructor; toJson calls name for both
 * keys in fixed order.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForbiddenErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ForbiddenError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "errors")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableListOfErrorItemAdapter:
      JsonAdapter<List<ErrorItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ErrorItem::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<ForbiddenError>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ForbiddenError)"

  override fun fromJson(reader: JsonReader): ForbiddenError {
    var message: String? = null
    var errors: List<ErrorItem>? = null
    // Bit 0 stands for message and bit 1 for errors; for example, an object holding only errors
    // ends at -3, so message takes its null default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfErrorItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The constructor signature adds an Int mask and a marker parameter after the fields; null is
    // passed for the marker.
    val localConstructor: Constructor<ForbiddenError> = this.constructorRef ?:
        ForbiddenError::class.java.getDeclaredConstructor(
            String::class.java,
    List::class.java,
     Int::class.javaPrimitiveType,
    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        message,
    errors,
        mask0,
    null)
  }

  override fun toJson(writer: JsonWriter, value: ForbiddenError?) {
    // Null throws rather than writing JSON null; wrapping the adapter with nullSafe() handles
    // null.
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
