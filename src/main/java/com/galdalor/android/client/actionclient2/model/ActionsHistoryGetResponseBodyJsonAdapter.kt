/*
 * Reads and writes ActionsHistoryGetResponseBody as a JSON object with one actionEventsHistory
 * array, for Moshi. A list adapter built for List<ActionEventsHistory> converts the elements.
 * fromJson skips unknown keys and tracks in a bit mask whether the array key appeared. It then
 * calls the default-argument constructor, which is cached after its first reflective lookup.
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
 * JsonAdapter for [ActionsHistoryGetResponseBody].
 *
 */
class ActionsHistoryGetResponseBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActionsHistoryGetResponseBody>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "actionEventsHistory"
  )

  /**
   * The parameterized type makes Moshi resolve an adapter for ActionEventsHistory elements rather
   * than for untyped values.
   */
  private val nullableListOfActionEventsHistoryAdapter = moshi.adapter<kotlin.collections.List<ActionEventsHistory>?>(Types.newParameterizedType(kotlin.collections.List::class.java, ActionEventsHistory::class.java), emptySet(), "actionEventsHistory")

  @Volatile
  private var constructorRef: Constructor<ActionsHistoryGetResponseBody>? = null


  override fun toJson(writer: JsonWriter, value: ActionsHistoryGetResponseBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()

    writer.name("actionEventsHistory")
    nullableListOfActionEventsHistoryAdapter.toJson(writer, value.actionEventsHistory)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ActionsHistoryGetResponseBody {
    reader.beginObject()

    var actionEventsHistory: kotlin.collections.List<ActionEventsHistory>? = null
    // A set bit means the property was absent and takes its default value
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
          actionEventsHistory = nullableListOfActionEventsHistoryAdapter.fromJson(reader)
          // Only bit 0 is used. After the key is read mask0 is -2; otherwise it stays -1 and the
          // constructor substitutes null. An explicit JSON null also ends as a null list.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards whole nested arrays or objects, so unknown fields of any shape are
          // tolerated.
          reader.skipValue()
        }

      }
    }

    reader.endObject()

    val localConstructor: Constructor<ActionsHistoryGetResponseBody> = this.constructorRef
      ?: ActionsHistoryGetResponseBody::class.java.getDeclaredConstructor(kotlin.collections.List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

    // The trailing null fills the marker parameter that the synthetic constructor signature
    // requires.
    return localConstructor.newInstance(
      actionEventsHistory,
      mask0,
      null
    )
  }

    /**
   * A human-readable string representation of this adapter.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(ActionsHistoryGetResponseBody)"
  }
}
