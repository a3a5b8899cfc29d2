/*
 * Converts JSON objects to and from ActionRecipeSpecificationDefaults with Moshi. Reading hands
 * each known key's value to a per-field adapter and records in a bitmask which keys appeared. The
 * object is then built through the Kotlin synthetic defaults constructor, which is found by
 * reflection once and cached. Writing emits the three keys in a fixed order.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActionRecipeSpecificationDefaultsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActionRecipeSpecificationDefaults>() {
  /**
   * Positions 0 amount, 1 actions and 2 additions must match the branches and mask bits in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "amount", "actions", "additions"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "amount")

  private val nullableListOfSpecificationActionAdapter: JsonAdapter<List<SpecificationAction>?> =
      moshi.adapter<List<SpecificationAction>?>(Types.newParameterizedType(List::class.java,
      SpecificationAction::class.java), emptySet(), "actions")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "additions")

  /**
   * Set on the first fromJson call and reused afterwards; volatile makes a constructor stored by
   * one thread visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ActionRecipeSpecificationDefaults>? = null

  override fun fromJson(reader: JsonReader): ActionRecipeSpecificationDefaults {
    var result: ActionRecipeSpecificationDefaults
    var amount: String? = null
    var actions: List<SpecificationAction>? = null
    var additions: Map<String, String>? = null
    // Bit n is cleared when key n is read, and set bits make the synthetic constructor use
    // defaults. For example, reading only "actions" leaves 0xfffffffd, so amount and additions get
    // their null defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped along with their values; a repeated key overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          amount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          actions = nullableListOfSpecificationActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: ActionRecipeSpecificationDefaults::class.java.getDeclaredConstructor(
        String::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    result = localConstructor.newInstance(
        amount,
        actions,
        additions,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: ActionRecipeSpecificationDefaults?) {
    // Null is rejected here; wrapping this adapter with nullSafe() writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableStringAdapter.toJson(writer, value.amount)
    writer.name("actions")
    nullableListOfSpecificationActionAdapter.toJson(writer, value.actions)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }

  /**
   * 55 is the exact result length: a 21-character prefix, the 33-character class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ActionRecipeSpecificationDefaults").append(')') }}
