/*
 * Converts StateItem to and from a JSON object with the keys externalStateId, state and additions.
 * fromJson reads keys in any order, clears one mask bit for each key it sees and builds the result
 * through the defaults constructor. That constructor is found by reflection on first use and kept
 * in constructorRef. toJson writes the three keys in a fixed order and rejects a null value.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StateItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StateItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("externalStateId", "state",
      "additions")

  /**
   * The same adapter serves both string fields; the name argument only labels error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "externalStateId")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<StateItem>? = null

  /**
   * The capacity of 31 matches GeneratedJsonAdapter(StateItem): 21 + 9 + 1 characters.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("StateItem").append(')') }

  public override fun fromJson(reader: JsonReader): StateItem {
    var externalStateId: String? = null
    var state: String? = null
    var additions: Map<String, String>? = null
    // Bit 0 stands for externalStateId, bit 1 for state and bit 2 for additions. For
    // {"state":"on"}, the mask ends as 0xfffffffd, so externalStateId and additions get their
    // defaults, which are null in this class.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // No field is required, so an empty object yields a StateItem with every field null.
      when (reader.selectName(options)) {
        0 -> {
          externalStateId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<StateItem>? = this.constructorRef
    val result: StateItem = if (localConstructor == null) {
      val constructor = StateItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Map::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor
    } else {
      localConstructor
    }.newInstance(externalStateId, state, additions, mask0, null)
    return result
  }

  public override fun toJson(writer: JsonWriter, value: StateItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("externalStateId")
    nullableStringAdapter.toJson(writer, value.externalStateId)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value.state)
    writer.name("additions")
    // The cast only satisfies the adapter's declared type and is unchecked at runtime, so map
    // entries with null values reach the adapter unchanged.
    @Suppress("UNCHECKED_CAST") nullableMapOfStringStringAdapter.toJson(writer, value.additions as Map<String, String>?)
    writer.endObject()
  }
}
