/*
 * Maps JSON objects to and from ActionParent using Moshi. fromJson matches each key against the
 * fixed options table, reads the value with the matching child adapter, and records in a bit mask
 * which optional values were present. It then calls ActionParent's defaults constructor, which is
 * looked up by reflection once and cached in constructorRef. toJson always writes both keys, in
 * the order type then destination.
 */
package com.galdalor.android.client.actionclient2.model

public class ActionParentJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<ActionParent>() {
  /**
   * The index of each name here is the value selectName returns: 0 for "type", 1 for
   * "destination", and -1 for any other key.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("type", "destination")

  private val typeAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(),
      "type")

  private val destinationAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.String>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.Map::class.java,
      kotlin.String::class.java, kotlin.String::class.java), emptySet(),  "destination")

  /**
   * Filled on the first fromJson call and reused after that, so the reflective lookup runs at most
   * once per adapter in the usual case.
   */
  @kotlin.jvm.Volatile
  private var constructorRef: java.lang.reflect.Constructor<ActionParent>? = null

  public override fun toString(): kotlin.String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ActionParent").append(')')
      }

  @kotlin.Suppress("UNCHECKED_CAST","DEPRECATION")
  public override fun fromJson(reader: com.squareup.moshi.JsonReader): ActionParent {
    var type: kotlin.String? = null
    var destination: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
    // Each set bit tells the defaults constructor to use that parameter's default. -1 sets every
    // bit, so every default applies unless a bit is cleared below.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = this.typeAdapter.fromJson(reader)
          // A JSON null for "type" fails here with the key named, rather than later as a missing
          // property.
          if (type == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader)
          }
        }
        // Clearing bit 1 (the second parameter) keeps even a JSON null for destination, so the
        // default is not used. For example, -1 and 0xfffffffd give -3, which leaves only bit 1
        // cleared. If the key is absent, the mask stays -1 and destination takes its declared
        // default of null.
        1 -> {
          destination = this.destinationAdapter.fromJson(reader)
          // Marks destination as present for the defaults constructor.
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()

    // The lookup matches the synthetic constructor that takes (String, Map, int mask, marker). The
    // marker is passed as null below.
    @Suppress("INVISIBLE_MEMBER")
    val localConstructor: java.lang.reflect.Constructor<ActionParent> = this.constructorRef
        ?: ActionParent::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.collections.Map::class.java, kotlin.Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    val result =
        localConstructor.newInstance(
            type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type",
                reader),
            destination,
            mask,
            null)
    return result
  }

  public override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ActionParent?) {
    // Writing a null ActionParent is refused. Callers must wrap the adapter with nullSafe() to
    // write nulls.
    if (value == null) {
      throw kotlin.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    this.typeAdapter.toJson(writer, value.type)
    writer.name("destination")
    this.destinationAdapter.toJson(writer, value.destination)
    writer.endObject()
  }
}
