/*
 * Converts SummaryProductKindItem to and from a JSON object with Moshi. fromJson accepts the five
 * known keys in any order and skips unknown ones. An explicit null for any of the four required
 * keys is rejected as soon as it is read, and a required key that never appears is reported after
 * the object closes. It then calls a constructor found by reflection and cached, passing a bitmask
 * that says whether additions was read or takes its default. toJson writes all five names in a
 * fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SummaryProductKindItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SummaryProductKindItem>() {
  /**
   * selectName returns the position of the name in this list, which the when branches in fromJson
   * rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "externalKindId",
      "kindName", "kindUri", "additions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "externalKindId")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<SummaryProductKindItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SummaryProductKindItem)"

  override fun fromJson(reader: JsonReader): SummaryProductKindItem {
    var id: Int? = null
    var externalKindId: String? = null
    var kindName: String? = null
    var kindUri: String? = null
    var additions: Map<String, String>? = null
    // Only additions has a default, so only its bit (bit 4, value 16) is cleared, using
    // 0xffffffef, when that key is read. If the key is absent, the mask stays -1 and the
    // constructor applies the declared default of null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required key fails here with unexpectedNull. This is a separate
          // error from the missingProperty failure raised later when the key is absent.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          externalKindId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("externalKindId", "externalKindId", reader)
        }
        2 -> {
          kindName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kindName",
              "kindName", reader)
        }
        3 -> {
          kindUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kindUri", "kindUri",
              reader)
        }
        4 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looked up once and kept in the volatile field. Threads racing on the first call may each
    // look it up, with equivalent results.
    val localConstructor: Constructor<SummaryProductKindItem> = this.constructorRef ?:
        SummaryProductKindItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, Map::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Each required value is checked here, so an absent key fails with missingProperty naming that
    // key. The final null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        externalKindId ?: throw Util.missingProperty("externalKindId", "externalKindId", reader),
        kindName ?: throw Util.missingProperty("kindName", "kindName", reader),
        kindUri ?: throw Util.missingProperty("kindUri", "kindUri", reader),
        additions,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SummaryProductKindItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("externalKindId")
    stringAdapter.toJson(writer, value.externalKindId)
    writer.name("kindName")
    stringAdapter.toJson(writer, value.kindName)
    writer.name("kindUri")
    stringAdapter.toJson(writer, value.kindUri)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
