/*
 * Reads and writes ConversationDraft JSON with one Moshi adapter per field type. fromJson records
 * in a bit mask which optional fields appeared. It passes the values and the mask to
 * ConversationDraft's Kotlin defaults constructor, which is found by reflection and cached. As a
 * result, an absent body or attachments list takes the class default, while id and createdAt stay
 * mandatory. toJson writes all four names in declaration order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class ConversationDraftJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConversationDraft>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt", "body",
      "attachments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java,
      emptySet(), "createdAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "body")

  private val nullableListOfMetadataAdapter: JsonAdapter<List<Metadata>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Metadata::class.java), emptySet(),
      "attachments")

  /**
   * Cached after the first fromJson call. Volatile makes the stored reference visible to other
   * threads, and concurrent first calls at worst look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<ConversationDraft>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ConversationDraft").append(')') }

  override fun fromJson(reader: JsonReader): ConversationDraft {
    var id: String? = null
    var createdAt: OffsetDateTime? = null
    var body: String? = null
    var attachments: List<Metadata>? = null
    // Every bit starts set, which means "use the default". Bit 2 stands for body and bit 3 for
    // attachments, matching their parameter positions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> createdAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt",
            reader)
        2 -> {
          body = nullableStringAdapter.fromJson(reader)
          // Clearing bit 2 marks body as present, even when its JSON value is null. Example: if
          // only body is present, mask0 ends at 0xfffffffb, so attachments still gets its default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          attachments = nullableListOfMetadataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ConversationDraft> = this.constructorRef ?:
        ConversationDraft::class.java.getDeclaredConstructor(String::class.java,
        OffsetDateTime::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        body,
        attachments,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ConversationDraft?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.getId())
    writer.name("createdAt")
    offsetDateTimeAdapter.toJson(writer, value.getCreatedAt())
    writer.name("body")
    // body and attachments go through the nullable adapters, so null values reach the writer as
    // JSON nulls.
    nullableStringAdapter.toJson(writer, value.getBody())
    writer.name("attachments")
    nullableListOfMetadataAdapter.toJson(writer, value.getAttachments())
    writer.endObject()
  }
}
