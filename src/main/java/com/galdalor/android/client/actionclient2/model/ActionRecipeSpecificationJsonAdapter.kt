/*
 * Reads and writes ActionRecipeSpecification as a JSON object with Moshi. fromJson sends each of
 * eight known keys to a per-type adapter, so the four string fields share one adapter and the two
 * flags share another. recipeDefaults goes through the adapter Moshi supplies for
 * ActionRecipeSpecificationDefaults. A bitmask records which keys were present, and a synthetic
 * constructor, found by reflection and cached, uses it so that absent fields take the class's own
 * defaults. toJson writes all eight keys in the same order as the options list.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActionRecipeSpecificationJsonAdapter(moshi: Moshi) : JsonAdapter<ActionRecipeSpecification>()
    {
  /**
   * Positions 0 to 7 fix each key's branch and mask bit in fromJson, so reordering one without the
   * other assigns values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "name", "type", "category", "userDefinable", "actions", "digestEnabled", "recipeDefaults"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType requests the boxed Boolean so that a JSON null can be read as a null value
   * rather than failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "userDefinable")

  private val nullableListOfSpecificationActionAdapter: JsonAdapter<List<SpecificationAction>?> =
      moshi.adapter<List<SpecificationAction>?>(Types.newParameterizedType(List::class.java,
      SpecificationAction::class.java), emptySet(), "actions")

  private val nullableActionRecipeSpecificationDefaultsAdapter: JsonAdapter<ActionRecipeSpecificationDefaults?> =
      moshi.adapter<ActionRecipeSpecificationDefaults?>(ActionRecipeSpecificationDefaults::class.java, emptySet(), "recipeDefaults")

  @Volatile
  private var constructorRef: Constructor<ActionRecipeSpecification>? = null

  override fun fromJson(reader: JsonReader): ActionRecipeSpecification {
    var result: ActionRecipeSpecification
    var id: String? = null
    var name: String? = null
    var type: String? = null
    var category: String? = null
    var userDefinable: Boolean? = null
    var actions: List<SpecificationAction>? = null
    var digestEnabled: Boolean? = null
    var recipeDefaults: ActionRecipeSpecificationDefaults? = null
    // Starts with every bit set, and each branch clears bit n for key n. For example, reading only
    // "id" and "digestEnabled" leaves 0xffffffbe. Bits 1 to 5 and 7 stay set, so those six
    // parameters use their defaults. A key that is present with a null value still clears its bit
    // and passes null.
    var mask0 = -1
    reader.beginObject()
        while (reader.hasNext()) {
      // Unrecognized keys return -1 and are skipped with their whole value, including any nested
      // content.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
        3 -> {
          category = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7L.toInt()
        }
        4 -> {
          userDefinable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffefL.toInt()
        }
        5 -> {
          actions = nullableListOfSpecificationActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdfL.toInt()
        }
        6 -> {
          digestEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbfL.toInt()
        }
        7 -> {
          recipeDefaults = nullableActionRecipeSpecificationDefaultsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7fL.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: ActionRecipeSpecification::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, List::class.java, Boolean::class.javaObjectType,
        ActionRecipeSpecificationDefaults::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The parameter list given to getDeclaredConstructor mirrors this call: eight field values,
    // the Int mask, and null for the marker parameter. The lookup runs only while constructorRef
    // is still null.
    result = localConstructor.newInstance(
        id,
        name,
        type,
        category,
        userDefinable,
        actions,
        digestEnabled,
        recipeDefaults,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: ActionRecipeSpecification?) {
    // Null is rejected; nullSafe() wraps this adapter to write JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are passed to their adapters unchanged; whether those names appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value.category)
    writer.name("userDefinable")
    nullableBooleanAdapter.toJson(writer, value.userDefinable)
    writer.name("actions")
    nullableListOfSpecificationActionAdapter.toJson(writer, value.actions)
    writer.name("digestEnabled")
    nullableBooleanAdapter.toJson(writer, value.digestEnabled)
    writer.name("recipeDefaults")
    nullableActionRecipeSpecificationDefaultsAdapter.toJson(writer, value.recipeDefaults)
    writer.endObject()
  }

  /**
   * 47 is the exact result length: a 21-character prefix, the 25-character class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ActionRecipeSpecification").append(')') }}
