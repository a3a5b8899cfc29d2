/*
 * Converts ForbiddenError to and from a JSON object with optional message and errors keys, handing
 * each to an adapter fetched from Moshi at construction. fromJson records which keys appeared in a
 * bit mask and passes it to the class's default-argument constructor. Unknown keys are skipped,
 * and toJson rejects a null root value.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ForbiddenErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForbiddenError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "errors")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableListOfErrorItemAdapter: JsonAdapter<List<ErrorItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorItem::class.java), emptySet(),
      "errors")

  @Volatile
  private var constructorRef: Constructor<ForbiddenError>? = null

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("ForbiddenError").append(')') }

  override fun fromJson(reader: JsonReader): ForbiddenError {
    var message: String? = null
    var errors: List<ErrorItem>? = null
    // Bit 0 tracks message and bit 1 tracks errors, and a bit left set tells the constructor to
    // use the default. Both defaults are null, so an absent key and an explicit null give the same
    // object. For example, {"errors":[]} gives mask 0xFFFFFFFD and a null message.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          errors = nullableListOfErrorItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Resolved once by reflection and cached in constructorRef for later calls.
    val localConstructor: Constructor<ForbiddenError> = constructorRef ?:
        ForbiddenError::class.java.getDeclaredConstructor(String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        message,
        errors,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ForbiddenError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, in this order.
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("errors")
    nullableListOfErrorItemAdapter.toJson(writer, value.errors)
    writer.endObject()
  }
}
