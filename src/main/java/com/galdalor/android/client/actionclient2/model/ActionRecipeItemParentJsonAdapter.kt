/*
 * Converts ActionRecipeItemParent to and from JSON with Moshi. fromJson collects active, name and
 * additions in any order and rejects an active that is null or missing. It records in a bit mask
 * which of the two optional properties appeared, then calls a constructor found by reflection that
 * takes that mask and uses defaults for the rest. toJson writes all three names in a fixed order.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ActionRecipeItemParentJsonAdapter(moshi: Moshi) :
  JsonAdapter<ActionRecipeItemParent>() {
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ActionRecipeItemParent").append(')') }

  /**
   * selectName returns the index into this list, which the when branches 0 to 2 rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "name", "additions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "active")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<ActionRecipeItemParent>? = null

  public override fun fromJson(reader: JsonReader): ActionRecipeItemParent {
    var active: Boolean? = null
    var name: String? = null
    var additions: Map<String, String>? = null
    // Bits 1 and 2 match the name and additions parameter positions. Bit 0 is never cleared,
    // because active has no default. Example: JSON with only active and name leaves mask0 as
    // 0xfffffffd, so additions gets its default of null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for active throws here. An absent active throws instead when the object
        // is constructed.
        0 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
            reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown values of any shape, including nested objects and arrays, are skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the primary constructor, followed by the int mask and the
    // marker. Otherwise getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<ActionRecipeItemParent> = this.constructorRef ?:
        ActionRecipeItemParent::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        String::class.java, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter. mask0 tells the constructor which optional
    // values to replace with defaults.
    return localConstructor.newInstance(
        active ?: throw Util.missingProperty("active", "active", reader),
        name,
        additions,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: ActionRecipeItemParent?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null name or additions values still reach the nullable adapters. The writer's serializeNulls
    // setting decides whether they appear in the output.
    writer.beginObject()
    writer.name("active")
    booleanAdapter.toJson(writer, value.active)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
