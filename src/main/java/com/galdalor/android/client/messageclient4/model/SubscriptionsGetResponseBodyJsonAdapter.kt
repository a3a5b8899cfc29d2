/*
 * Converts between JSON objects and SubscriptionsGetResponseBody instances using Moshi. fromJson
 * reads each key, matches it against a fixed name list and hands the value to a string adapter. It
 * then builds the instance through a reflectively found constructor that also takes a presence
 * mask. toJson writes the four keys back in a fixed order. The constructor lookup is cached in a
 * field shared by all calls on the adapter.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class SubscriptionsGetResponseBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionsGetResponseBody>() {
  /**
   * selectName returns the position of the matched name in this list, so the branch numbers 0 to 3
   * in fromJson must stay aligned with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "internalUserId",
      "subscriptionDate", "subscriberName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subscriberName")

  @Volatile
  private var constructorRef: Constructor<SubscriptionsGetResponseBody>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SubscriptionsGetResponseBody)"

  override fun fromJson(reader: JsonReader): SubscriptionsGetResponseBody {
    var id: String? = null
    var internalUserId: String? = null
    var subscriptionDate: String? = null
    var subscriberName: String? = null
    // A cleared bit tells the synthetic constructor that the property was present in the JSON.
    var mask0: Int = 0U.inv().toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the key is not in options, so its name and value are skipped and unknown fields
      // are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present with a null value throws unexpectedNull here. A key that is
          // absent is only caught after the loop, as missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          internalUserId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("internalUserId", "internalUserId", reader)
        }
        2 -> {
          subscriptionDate = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("subscriptionDate", "subscriptionDate", reader)
        }
        3 -> {
          subscriberName = nullableStringAdapter.fromJson(reader)
          // Clears bit 3 (value 8), which belongs to the fourth constructor parameter, so the mask
          // goes from 0xFFFFFFFF to 0xFFFFFFF7. The constructor then keeps the parsed
          // subscriberName, even a null one, instead of the parameter's default value.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // The synthetic constructor takes the four properties, the int mask and a
    // DefaultConstructorMarker, which is passed as null.
    val localConstructor: Constructor<SubscriptionsGetResponseBody> = this.constructorRef ?:
        SubscriptionsGetResponseBody::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        internalUserId ?: throw Util.missingProperty("internalUserId", "internalUserId",
            reader),
        subscriptionDate ?: throw Util.missingProperty("subscriptionDate", "subscriptionDate",
            reader),
        subscriberName,
        mask0,
        null
        )
  }

  /**
   * Writes all four keys on every call, including subscriberName when it is null.
   */
  override fun toJson(writer: JsonWriter, value: SubscriptionsGetResponseBody?): Unit = with(writer) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("id")
    stringAdapter.toJson(writer, value.id)
    name("internalUserId")
    stringAdapter.toJson(writer, value.internalUserId)
    name("subscriptionDate")
    stringAdapter.toJson(writer, value.subscriptionDate)
    name("subscriberName")
    nullableStringAdapter.toJson(writer, value.subscriberName)
    endObject()
  }
}
