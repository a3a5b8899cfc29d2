/*
 * A Moshi adapter that converts the arrangement balance history model to and from a JSON object.
 * When reading, each name is matched to an index in options, and the value is decoded by the
 * adapter for that field type. The required fields throw when the JSON gives null or leaves them
 * out. The object is then built through the Kotlin defaults constructor, which is found by
 * reflection and cached. When writing, the three names are emitted in a fixed order.
 */
package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AccountBalanceHistoryForArrangementJsonAdapter : JsonAdapter<AccountBalanceHistoryForArrangement> {
  public constructor(moshi: Moshi) : super() {
    // The order of these names sets the indices that selectName returns: 0 for arrangementId, 1
    // for balanceHistory and 2 for additions. The when branches in fromJson depend on this order.
    this.options = JsonReader.Options.of(
     "arrangementId",
     "balanceHistory",
     "additions"
    )
     this.stringAdapter = moshi.adapter(
     String::class.java, emptySet(), "arrangementId"
    )
     this.listOfAccountBalanceHistoryItemAdapter = moshi.adapter(
     Types.newParameterizedType(List::class.java,
     AccountBalanceHistoryItem::class.java),
     emptySet(),
     "balanceHistory"
    )
     this.nullableMapOfStringStringAdapter = moshi.adapter(
     Types.newParameterizedType(Map::class.java,
     String::class.java, String::class.java),
     emptySet(),
     "additions"
    )
  }

  private final val options: JsonReader.Options

  private final val stringAdapter: JsonAdapter<String>

  private final val listOfAccountBalanceHistoryItemAdapter:
  JsonAdapter<List<AccountBalanceHistoryItem>>

  private final val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>


  /**
   * Holds the constructor, which is looked up lazily on the first read. Volatile makes the cached
   * value visible across threads, and if two threads race, each simply looks it up once.
   */
  @Volatile
  private var constructorRef: Constructor<AccountBalanceHistoryForArrangement>? =
      null

  public override fun fromJson(reader: JsonReader): AccountBalanceHistoryForArrangement {
    var arrangementId: String? = null
    var balanceHistory: List<AccountBalanceHistoryItem>? = null
    var additions: Map<String, String>? = null
    // All bits start set, so every parameter would take its default. Bit 2 (value 4) stands for
    // the third parameter, additions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws unexpectedNull here. A field that is absent is reported
        // separately after the loop.
        0 -> arrangementId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrangementId", "arrangementId", reader)
        1 -> {
          balanceHistory =
              listOfAccountBalanceHistoryItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("balanceHistory", "balanceHistory", reader)
        }

        2 -> {
          // Clearing the bit turns -1 into -5, so the parsed map is used instead of the default,
          // even when that map is null.
          additions = nullableMapOfStringStringAdapter.fromJson(reader)
          // clear the defaults bit of "additions", it was present in the JSON
          mask0 = mask0 and 0xfffffffb.toInt()
        }

      }
    }
    reader.endObject()
    // The Int mask and the marker parameter select Kotlin's synthetic constructor for default
    // arguments.
    val localConstructor: Constructor<AccountBalanceHistoryForArrangement> =
        this.constructorRef ?: AccountBalanceHistoryForArrangement::class.java.getDeclaredConstructor(String::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required fields that never appeared throw missingProperty. The final null fills the marker
    // argument.
    val instance = localConstructor.newInstance(
                arrangementId ?: throw Util.missingProperty("arrangementId", "arrangementId", reader),
                balanceHistory ?: throw Util.missingProperty("balanceHistory", "balanceHistory", reader),
                additions,
                mask0,
                null)
    return instance
  }

  public override fun toJson(writer: JsonWriter, value_: AccountBalanceHistoryForArrangement?) {
    if (value_ == null) {
          // Top-level nulls are rejected, and callers must wrap the adapter in nullSafe() to write
          // them.
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
    writer.beginObject()
    writer.name("arrangementId")
    stringAdapter.toJson(writer, value_.arrangementId)
    writer.name("balanceHistory")
    listOfAccountBalanceHistoryItemAdapter.toJson(writer, value_.balanceHistory)
    // The additions name is always written. How a null map appears in the output depends on the
    // writer's null handling.
    writer.name("additions")
    nullableMapOfStringStringAdapter.toJson(writer, value_.additions)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(57) {
        append("GeneratedJsonAdapter(").append("AccountBalanceHistoryForArrangement")
            .append(')')
      }
}
