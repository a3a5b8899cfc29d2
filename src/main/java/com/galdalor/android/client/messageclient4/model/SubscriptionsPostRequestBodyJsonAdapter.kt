/*
 * Converts between JSON objects and SubscriptionsPostRequestBody using Moshi. fromJson matches
 * each key against two names and reads internalUserId as a string and additions as a string map.
 * It records in a bit mask whether additions appeared, then builds the instance through a cached,
 * reflectively found constructor. toJson writes both keys in a fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class SubscriptionsPostRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionsPostRequestBody>() {
  /**
   * Index 0 is internalUserId and index 1 is additions, which must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("internalUserId", "additions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "internalUserId")

  /**
   * Built from the parameterized type Map<String, String>, so map keys and values are read and
   * written as strings.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<SubscriptionsPostRequestBody>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SubscriptionsPostRequestBody)"

  override fun fromJson(reader: JsonReader): SubscriptionsPostRequestBody {
    var internalUserId: String? = null
    var additions: Map<String, String>? = null
    // A cleared bit tells the synthetic constructor that the property was present in the JSON.
    var mask0: Int = 0U.inv().toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null value throws unexpectedNull here, while a missing key is reported after the
          // loop as missingProperty.
          internalUserId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("internalUserId", "internalUserId", reader)
        }
        1 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          // Clears bit 1 (value 2), so 0xFFFFFFFF becomes 0xFFFFFFFD and the second parameter
          // counts as supplied. If the key never appears, the bit stays set and the constructor
          // applies the default, null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Looks up the synthetic (String, Map, int, DefaultConstructorMarker) constructor on the first
    // call only and reuses the cached reference afterwards.
    val localConstructor: Constructor<SubscriptionsPostRequestBody> = this.constructorRef ?: SubscriptionsPostRequestBody::class.java.getDeclaredConstructor(String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        internalUserId ?: throw Util.missingProperty("internalUserId", "internalUserId",
            reader),
        additions,
        mask0,
        null
        )
  }

  /**
   * Always writes both keys, including additions when it is null.
   */
  override fun toJson(writer: JsonWriter, value: SubscriptionsPostRequestBody?): Unit = with(writer) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("internalUserId")
    stringAdapter.toJson(writer, value.internalUserId)
    name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    endObject()
  }
}
