/*
 * Converts the draft body to and from a JSON object with the keys "body", "attachments" and
 * "additions". Each field is read and written by a nullable Moshi adapter that the constructor
 * obtains once. While reading, it records in a bitmask which keys appeared, then calls a
 * constructor found by reflection that fills in defaults for the absent ones. Writing always emits
 * all three names in a fixed order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConversationMessageDraftPutRequestBodyJsonAdapter : JsonAdapter<ConversationMessageDraftPutRequestBody> {
  /**
   * Caches the constructor lookup; concurrent first reads may each look it up and store it, and
   * later reads reuse the stored one.
   */
  @Volatile
  private var constructorRef: Constructor<ConversationMessageDraftPutRequestBody>? = null

  private val options: JsonReader.Options

  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?>

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>

  public constructor(moshi: Moshi) : super() {
    // The order of these names sets the indexes 0, 1 and 2 that selectName returns in fromJson.
    this.options = JsonReader.Options.of("body", "attachments", "additions")
    this.nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "body")
    this.nullableListOfStringAdapter =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "attachments")
    this.nullableMapOfStringStringAdapter =
        moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "additions")
  }

  @Suppress("UNCHECKED_CAST")
  public override fun toString(): String = buildString(60) {
    append("GeneratedJsonAdapter(").append("ConversationMessageDraftPutRequestBody").append(')')
  }

  public override fun fromJson(reader: JsonReader): ConversationMessageDraftPutRequestBody {
    var body: String? = null
    var attachments: List<String>? = null
    var additions: Map<String, String>? = null
    // One bit per field, all set at first; reading a key clears its bit, and a bit still set tells
    // the constructor to use that field's default. A JSON object holding only "attachments" leaves
    // the mask at 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null stores null and still clears the bit.
          body = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          attachments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown keys, with their values, are skipped without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor takes the three fields, the int mask and a marker parameter, for which null
    // is passed.
    val localConstructor: Constructor<ConversationMessageDraftPutRequestBody> =
        this.constructorRef ?:
            ConversationMessageDraftPutRequestBody::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, Map::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(body, attachments, additions, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: ConversationMessageDraftPutRequestBody?): Unit {
    if (value == null) {
      // Nullable values need the adapter's nullSafe() wrapper.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null field goes through its nullable adapter; Moshi leaves that name out unless the writer
    // serializes nulls.
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.body)
    writer.name("attachments")
    nullableListOfStringAdapter.toJson(writer, value.attachments)
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value.additions)
    writer.endObject()
  }

}
