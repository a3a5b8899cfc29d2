/*
 * Converts a JSON object with two numeric fields into a ConversationCounterResponseBody and back,
 * using one shared BigDecimal adapter taken from the Moshi instance. fromJson keeps the last value
 * seen for each known name and skips unknown names. It builds the result only after the object
 * closes, so both fields are required and non-null. toJson writes the same two names in a fixed
 * order.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class ConversationCounterResponseBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConversationCounterResponseBody>() {
  /**
   * The order of these names sets the indexes that selectName returns: 0 for unassigned, 1 for
   * unreadAssigned and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unassigned",
      "unreadAssigned")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "unassigned")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ConversationCounterResponseBody").append(')') }

  override fun fromJson(reader: JsonReader): ConversationCounterResponseBody {
    var unassigned: BigDecimal? = null
    var unreadAssigned: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once. An absent name fails only when the result is
        // built below.
        0 -> unassigned = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unassigned", "unassigned",
            reader)
        1 -> unreadAssigned = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unreadAssigned",
            "unreadAssigned", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConversationCounterResponseBody(
        unassigned = unassigned ?: throw Util.missingProperty("unassigned", "unassigned", reader),
        unreadAssigned = unreadAssigned ?: throw Util.missingProperty("unreadAssigned", "unreadAssigned", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConversationCounterResponseBody?) {
    // Null values are rejected rather than written as JSON null, and nullSafe() wraps the adapter
    // to allow them.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unassigned")
    bigDecimalAdapter.toJson(writer, value.unassigned)
    writer.name("unreadAssigned")
    bigDecimalAdapter.toJson(writer, value.unreadAssigned)
    writer.endObject()
  }
}
