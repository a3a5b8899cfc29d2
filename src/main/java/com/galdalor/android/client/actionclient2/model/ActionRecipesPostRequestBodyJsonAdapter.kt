/*
 * Converts ActionRecipesPostRequestBody to and from JSON with Moshi. The constructor looks up one
 * delegate adapter per property type from the given Moshi, and toJson and fromJson reuse them.
 * toJson writes all nine keys in a fixed order. fromJson accepts keys in any order, skips unknown
 * ones, records in a bit mask which optional keys appeared, and then builds the object through the
 * constructor that takes that mask, which it finds once by reflection and caches.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ActionRecipesPostRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ActionRecipesPostRequestBody>() {
  /**
   * selectName returns a key's index in this list, which the when branches in fromJson rely on, or
   * -1 for any other name, so this order must match those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("specificationId", "actions", "active",
      "userId", "amount", "arrangementId", "recurrence", "name", "additions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "specificationId")

  private val listOfActionParentAdapter: JsonAdapter<List<ActionParent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActionParent::class.java), emptySet(),
      "actions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "active")

  /**
   * This single adapter serves all four optional string properties, not only userId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  private val nullableRecurrenceAdapter: JsonAdapter<Recurrence?> = moshi.adapter(Recurrence::class.java,
      emptySet(), "recurrence")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  /**
   * Volatile so that a constructor stored by one thread is seen by others; two threads may both
   * look it up, and each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ActionRecipesPostRequestBody>? = null

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ActionRecipesPostRequestBody").append(')') }

  public override fun toJson(writer: JsonWriter, value: ActionRecipesPostRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; the nullable adapters handle those nulls.
    writer.beginObject()
    writer.name("specificationId")
    stringAdapter.toJson(writer, value.specificationId)
    writer.name("actions")
    listOfActionParentAdapter.toJson(writer, value.actions)
    writer.name("active")
    booleanAdapter.toJson(writer, value.active)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("amount")
    nullableStringAdapter.toJson(writer, value.amount)
    writer.name("arrangementId")
    nullableStringAdapter.toJson(writer, value.arrangementId)
    writer.name("recurrence")
    nullableRecurrenceAdapter.toJson(writer, value.recurrence)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): ActionRecipesPostRequestBody {
    var specificationId: String? = null
    var actions: List<ActionParent>? = null
    var active: Boolean? = null
    var userId: String? = null
    var amount: String? = null
    var arrangementId: String? = null
    var recurrence: Recurrence? = null
    var name: String? = null
    var additions: Map<String, String>? = null
    // Bit n stands for constructor parameter n, and a set bit means use the parameter's default;
    // -1 starts with all bits set, and each optional key that is found clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key throws here at once, while an absent key is
        // caught only after the loop by missingProperty.
        0 ->
          specificationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specificationId",
              "specificationId", reader)

        1 ->
          actions = listOfActionParentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
              "actions", reader)

        2 ->
          active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
              reader)

        3 -> {
          userId = nullableStringAdapter.fromJson(reader)
          // userId is parameter 3, so the bit cleared here has value 8; the bit is cleared even
          // when the JSON value is null, which passes that null instead of the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          amount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          arrangementId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          recurrence = nullableRecurrenceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          name = nullableStringAdapter.fromJson(reader)
          // name is parameter 7 (bit value 128); if only userId and name appear, mask0 ends as
          // 0xffffff77.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown name is consumed before its value so the reader stays positioned on the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading the volatile field once into a local avoids a second read that might see a different
    // value.
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The types are the nine properties in declaration order, then the Int mask and the marker;
      // adding or reordering a property needs matching changes here, in options, in the when
      // branches and in the mask constants.
      localConstructor = ActionRecipesPostRequestBody::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Recurrence::class.java, String::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }

    // The required values are checked for absence here, and the !! holds because localConstructor
    // was assigned just above; the marker argument is always passed as null.
    return localConstructor!!.newInstance(
        specificationId ?: throw Util.missingProperty("specificationId", "specificationId", reader),
        actions ?: throw Util.missingProperty("actions", "actions", reader),
        active ?: throw Util.missingProperty("active", "active", reader),
        userId,
        amount,
        arrangementId,
        recurrence,
        name,
        additions,
        mask0,
        null  // DefaultMarker
    )
  }
}
