/*
 * Reads and writes ProductKindsResult as a JSON object with Moshi, where productKinds is required
 * and additions is optional. fromJson matches names against options and skips unknown ones. It
 * fails when productKinds is missing or null. It then builds the object through the cached
 * default-argument constructor, passing a mask of which optional fields were seen.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class ProductKindsResultJsonAdapter(moshi: Moshi) : JsonAdapter<ProductKindsResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productKinds", "additions")

  private val listOfProductKindItemAdapter: JsonAdapter<List<ProductKindItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductKindItem::class.java),
      emptySet(), "productKinds")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<ProductKindsResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProductKindsResult)"

  override fun fromJson(reader: JsonReader): ProductKindsResult {
    // Only additions has a default, so only bit 1 is ever cleared. The bit for productKinds stays
    // set and is ignored, because that parameter has no default. With both fields present, the
    // mask ends as -3.
    var mask0 = -1
    var productKinds: List<ProductKindItem>? = null
    var additions: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for the list fails here instead of reaching the constructor.
          productKinds = listOfProductKindItemAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("productKinds", "productKinds", reader)
        }
        1 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // The constructor is resolved once and cached, and it takes the list, the map, the mask and a
    // marker.
    val localConstructor: Constructor<ProductKindsResult> = this.constructorRef ?:
        ProductKindsResult::class.java.getDeclaredConstructor(List::class.java, Map::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The error for productKinds here covers only the case where the key never appeared in the
    // object.
    return localConstructor.newInstance(
        productKinds ?: throw Util.missingProperty("productKinds", "productKinds", reader),
        additions,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductKindsResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productKinds")
    listOfProductKindItemAdapter.toJson(writer, value.productKinds)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }
}
