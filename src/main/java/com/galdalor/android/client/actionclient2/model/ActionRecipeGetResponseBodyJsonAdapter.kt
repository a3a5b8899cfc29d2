/*
 * Converts ActionRecipeGetResponseBody to and from JSON with Moshi, handing each property to a
 * per-type adapter taken from the Moshi instance at construction. fromJson reads names in any
 * order into local variables and records in a bit mask which optional properties appeared. It then
 * builds the object through a constructor found by reflection, which takes the mask and fills the
 * other optional properties from their defaults. toJson writes all eleven properties in a fixed
 * order. The only state kept between calls is the cached constructor.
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

public class ActionRecipeGetResponseBodyJsonAdapter(moshi: Moshi) :
  JsonAdapter<ActionRecipeGetResponseBody>() {
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ActionRecipeGetResponseBody").append(')') }

  /**
   * selectName returns the index into this list, so the when branches 0 to 10 must keep this
   * order. A name not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "specificationId", "actions",
      "active", "userId", "amount", "arrangementId", "createdOn", "recurrence", "name", "additions")

  /**
   * One String adapter serves both id and specificationId. The "id" argument is only the property
   * name Moshi reports in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val listOfActionAdapter: JsonAdapter<List<Action>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Action::class.java), emptySet(),
      "actions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "active")

  /**
   * Shared by userId, amount, arrangementId and name. Its null results are kept rather than
   * rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdOn")

  private val nullableRecurrenceAdapter: JsonAdapter<Recurrence?> =
      moshi.adapter(Recurrence::class.java, emptySet(), "recurrence")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<ActionRecipeGetResponseBody>? = null

  public override fun fromJson(reader: JsonReader): ActionRecipeGetResponseBody {
    var id: String? = null
    var specificationId: String? = null
    var actions: List<Action>? = null
    var active: Boolean? = null
    var userId: String? = null
    var amount: String? = null
    var arrangementId: String? = null
    var createdOn: OffsetDateTime? = null
    var recurrence: Recurrence? = null
    var name: String? = null
    var additions: Map<String, String>? = null
    // Starts with all bits set. Each optional property that appears clears the bit at its
    // constructor parameter position, and the constructor uses its own default for every parameter
    // whose bit is still set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For a required property, an explicit JSON null throws here, while an absent name is
        // caught later by missingProperty. A repeated name overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> specificationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "specificationId", "specificationId", reader)
        2 -> actions = listOfActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
            "actions", reader)
        3 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
            reader)
        4 -> {
          userId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          amount = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          arrangementId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          createdOn = nullableOffsetDateTimeAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          recurrence = nullableRecurrenceAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          name = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops a nested object or array whole, so unknown fields of any shape are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list must match the eleven properties in order, followed by the int mask and
    // the marker. A mismatch makes getDeclaredConstructor throw NoSuchMethodException.
    val localConstructor: Constructor<ActionRecipeGetResponseBody> = this.constructorRef ?:
        ActionRecipeGetResponseBody::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
        String::class.java, String::class.java, OffsetDateTime::class.java, Recurrence::class.java,
        String::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // A missing required name throws JsonDataException through missingProperty before the
    // constructor runs. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        specificationId ?: throw Util.missingProperty("specificationId", "specificationId", reader),
        actions ?: throw Util.missingProperty("actions", "actions", reader),
        active ?: throw Util.missingProperty("active", "active", reader),
        userId,
        amount,
        arrangementId,
        createdOn,
        recurrence,
        name,
        additions,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: ActionRecipeGetResponseBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("specificationId")
    stringAdapter.toJson(writer, value.specificationId)
    writer.name("actions")
    listOfActionAdapter.toJson(writer, value.actions)
    writer.name("active")
    booleanAdapter.toJson(writer, value.active)
    // Nullable properties always get a name written. Whether a null value is then emitted or
    // dropped depends on the writer's serializeNulls setting.
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("amount")
    nullableStringAdapter.toJson(writer, value.amount)
    writer.name("arrangementId")
    nullableStringAdapter.toJson(writer, value.arrangementId)
    writer.name("createdOn")
    nullableOffsetDateTimeAdapter.toJson(writer, value.createdOn)
    writer.name("recurrence")
    nullableRecurrenceAdapter.toJson(writer, value.recurrence)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
