/*
 * Reads and writes AccountBalanceHistory as a JSON object with a required items list and an
 * optional additions map of strings, handing each to an adapter taken from the supplied Moshi
 * instance. fromJson skips unknown keys and rejects an items value that is null or missing. It
 * records in a bit mask whether additions appeared, then builds the object through a defaults
 * constructor that is cached after its first lookup.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AccountBalanceHistoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountBalanceHistory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "additions")

  private val listOfAccountBalanceHistoryForArrangementAdapter:
      JsonAdapter<List<AccountBalanceHistoryForArrangement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AccountBalanceHistoryForArrangement::class.java), emptySet(), "items")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additions")

  @Volatile
  private var constructorRef: Constructor<AccountBalanceHistory>? = null

  override fun fromJson(reader: JsonReader): AccountBalanceHistory = reader.run {
    // Only bit 1, for additions, is ever cleared; if that key never appears, mask0 stays -1 and
    // additions gets its declared default rather than null.
    var mask0 = -1
    beginObject()
    var items: List<AccountBalanceHistoryForArrangement>? = null
    var additions: Map<String, String>? = null
    while (hasNext()) {
      when (selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
        0 -> {
          // Each list element is read by the adapter Moshi resolves for
          // AccountBalanceHistoryForArrangement, so a bad element fails the whole list.
          items = listOfAccountBalanceHistoryForArrangementAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("items", "items", reader)
        }
        1 -> {
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    endObject()

    // Build through the synthetic defaults constructor; mask0 marks the parameters that keep
    // their default values.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<AccountBalanceHistory> =
        this@AccountBalanceHistoryJsonAdapter.constructorRef ?:
        AccountBalanceHistory::class.java.getDeclaredConstructor(List::class.java, Map::class.java,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this@AccountBalanceHistoryJsonAdapter.constructorRef = it }
    // items is required, so a body without that key throws missingProperty here, naming both the
    // property and its JSON key.
    return@run localConstructor.newInstance(
      items ?: throw Util.missingProperty("items", "items", reader),
      additions,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: AccountBalanceHistory?) {
    // Null input is refused; a nullSafe wrapper is needed to write a JSON null for this type.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("items")
      listOfAccountBalanceHistoryForArrangementAdapter.toJson(writer, value.items)
      name("additions")
      // The cast gives the value the map adapter's declared type; generic types are not checked at
      // runtime, so entries are not checked by the cast itself.
      @Suppress("UNCHECKED_CAST") nullableMapOfStringStringAdapter.toJson(writer, value.additions as Map<String, String>?)
      endObject()
    }
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AccountBalanceHistory").append(')') }
}
