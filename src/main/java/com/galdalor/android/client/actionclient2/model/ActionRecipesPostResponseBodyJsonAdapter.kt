/*
 * Converts ActionRecipesPostResponseBody to and from a JSON object for Moshi. toJson writes the id
 * key through a shared string adapter. fromJson matches keys by index and records in a bit mask
 * which properties were present. It then builds the result through the class's default-argument
 * constructor, which is found once by reflection and cached.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ActionRecipesPostResponseBody].
 *
 */
class ActionRecipesPostResponseBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActionRecipesPostResponseBody>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "id"
  )

  private val nullableStringAdapter = moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<ActionRecipesPostResponseBody>? = null


  override fun toJson(writer: JsonWriter, value: ActionRecipesPostResponseBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()

    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ActionRecipesPostResponseBody {
    reader.beginObject()

    var id: kotlin.String? = null
    // A set bit means the property was absent and takes its default value
    var mask0 = -1

    while (reader.hasNext()) {
      // selectName gives 0 for the id key and -1 for any other key.
      when (reader.selectName(options)) {

        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks id as supplied. For {"id":"a"} mask0 goes from -1 to -2, so the
          // constructor keeps "a". For {} the bit stays set, so id falls back to its default of
          // null.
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

    // The constructor is looked up on first use. Concurrent first calls may each look it up before
    // one of them stores it.
    val localConstructor: Constructor<ActionRecipesPostResponseBody> = this.constructorRef
      ?: ActionRecipesPostResponseBody::class.java.getDeclaredConstructor(kotlin.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

    return localConstructor.newInstance(
      id,
      mask0,
      null
    )
  }

    /**
   * A human-readable string representation of this adapter.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(ActionRecipesPostResponseBody)"
  }
}
