/*
 * Converts ActionEventsHistory to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed name table, reads its value through a per-type delegate adapter and records in a
 * bitmask which properties appeared. It then calls the class's synthetic default-argument
 * constructor, which is found by reflection once and cached, so absent properties take their
 * declared defaults. toJson writes the five properties in a fixed order.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ActionEventsHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<ActionEventsHistory>() {
  /**
   * selectName returns indices 0 to 4 in this order, and the when branches in fromJson rely on
   * that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alertName", "deliveryMethod",
      "destinations", "alertDate", "alertText")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alertName")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "destinations")

  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "alertDate")

  @Volatile
  private var constructorRef: Constructor<ActionEventsHistory>? = null

  /**
   * The capacity of 41 is the exact length of the result: 21 characters for the prefix, 19 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ActionEventsHistory").append(')') }

  override fun fromJson(reader: JsonReader): ActionEventsHistory {
    var alertName: String? = null
    var deliveryMethod: String? = null
    var destinations: List<String>? = null
    var alertDate: OffsetDateTime? = null
    var alertText: String? = null
    // Every bit starts set, meaning "use the default"; each branch clears the bit of its own
    // property, from bit 0 for alertName up to bit 4 for alertText. If only alertName and
    // alertText are read, the mask ends as 0xFFFFFFEE, so the other three properties take their
    // defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          alertName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          deliveryMethod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          destinations = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          alertDate = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          alertText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ActionEventsHistory> = this.constructorRef
        ?: ActionEventsHistory::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            List::class.java, OffsetDateTime::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
    return localConstructor.newInstance(alertName, deliveryMethod, destinations, alertDate, alertText,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ActionEventsHistory?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alertName")
    nullableStringAdapter.toJson(writer, value.alertName)
    writer.name("deliveryMethod")
    nullableStringAdapter.toJson(writer, value.deliveryMethod)
    writer.name("destinations")
    nullableListOfStringAdapter.toJson(writer, value.destinations)
    writer.name("alertDate")
    nullableOffsetDateTimeAdapter.toJson(writer, value.alertDate)
    writer.name("alertText")
    nullableStringAdapter.toJson(writer, value.alertText)
    writer.endObject()
  }
}
