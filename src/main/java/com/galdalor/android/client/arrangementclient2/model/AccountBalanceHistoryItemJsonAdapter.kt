/*
 * Converts AccountBalanceHistoryItem to and from a JSON object with the keys dateTo, value,
 * dateFrom, valuePtc and additions, handing each value to an adapter that the Moshi instance
 * supplies at construction. fromJson reads the fields into locals and uses a bit mask to note
 * which optional keys appeared. It then builds the item through a constructor found by reflection,
 * which is looked up on the first read and cached in constructorRef. toJson writes the five keys
 * in a fixed order through the same adapters.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AccountBalanceHistoryItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountBalanceHistoryItem>() {
  /**
   * selectName returns the position of the matched key in this list, or -1 for any other key, so
   * the order here must match the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dateTo", "value", "dateFrom",
      "valuePtc", "additions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateTo")

  private val balanceHistoryItemValueAdapter: JsonAdapter<BalanceHistoryItemValue> =
      moshi.adapter(BalanceHistoryItemValue::class.java, emptySet(), "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dateFrom")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<AccountBalanceHistoryItem>? = null

  override fun fromJson(reader: JsonReader): AccountBalanceHistoryItem = reader.run {
    // Every bit starts set, and bits 2, 3 and 4 are cleared when dateFrom, valuePtc or additions
    // is read, matching their constructor positions; for a body holding only dateTo, value and
    // valuePtc, mask0 ends as 0xfffffff7, so dateFrom and additions take their declared defaults.
    var mask0 = -1
    beginObject()
    var dateTo: String? = null
    var value_: BalanceHistoryItemValue? = null
    var dateFrom: String? = null
    var valuePtc: String? = null
    var additions: Map<String, String>? = null
    while (hasNext()) {
      when (selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
        0 -> {
          // A key that is present with a JSON null fails here through unexpectedNull, while a key
          // that is absent is reported only after the loop, through missingProperty.
          dateTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTo", "dateTo",
              reader)
        }
        1 -> {
          value_ = balanceHistoryItemValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "value_", "value", reader)
        }
        2 -> {
          // An explicit JSON null is kept: the bit is still cleared, so null is passed to the
          // constructor instead of the default.
          dateFrom = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          valuePtc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    endObject()

    // Build through the synthetic defaults constructor; mask0 marks the parameters that keep
    // their default values.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<AccountBalanceHistoryItem> =
        this@AccountBalanceHistoryItemJsonAdapter.constructorRef ?:
        AccountBalanceHistoryItem::class.java.getDeclaredConstructor(String::class.java,
        BalanceHistoryItemValue::class.java, String::class.java, String::class.java,
        Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this@AccountBalanceHistoryItemJsonAdapter.constructorRef = it }
    // The trailing null fills the marker parameter, and the mask tells the constructor which
    // passed values to replace with defaults.
    return@run localConstructor.newInstance(
      dateTo ?: throw Util.missingProperty("dateTo", "dateTo", reader),
      value_ ?: throw Util.missingProperty("value_", "value", reader),
      dateFrom,
      valuePtc,
      additions,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: AccountBalanceHistoryItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("dateTo")
      stringAdapter.toJson(writer, value.dateTo)
      name("value")
      balanceHistoryItemValueAdapter.toJson(writer, value.value)
      name("dateFrom")
      nullableStringAdapter.toJson(writer, value.dateFrom)
      name("valuePtc")
      nullableStringAdapter.toJson(writer, value.valuePtc)
      name("additions")
      nullableMapOfStringStringAdapter.toJson(writer, value.additions)
      endObject()
    }
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AccountBalanceHistoryItem").append(')') }
}
