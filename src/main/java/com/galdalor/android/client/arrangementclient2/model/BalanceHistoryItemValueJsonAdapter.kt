package com.galdalor.android.client.arrangementclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Converts BalanceHistoryItemValue to and from JSON, reading both keys through one shared nullable
 * string adapter. While reading, it records in a bit mask which keys appeared. It then builds the
 * object through the class's synthetic default-argument constructor, which is found by reflection
 * once and cached, so any key left out gets its Kotlin default. Writing always emits both keys,
 * with JSON null for null fields.
 */
class BalanceHistoryItemValueJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceHistoryItemValue>() {
    private val options = JsonReader.Options.of("currency", "balance")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "currency")

    @Volatile
    private var constructorRef: Constructor<BalanceHistoryItemValue>? = null

    override fun fromJson(reader: JsonReader): BalanceHistoryItemValue {
        // Starts with every bit set, and a set bit tells the constructor to use the default for
        // that parameter.
        var mask = -1
        var currency: String? = null
        var balance: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    balance = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup matches the two String parameters, the int mask and the marker type that
        // Kotlin appends to a constructor with default arguments.
        val localConstructor = constructorRef ?: BalanceHistoryItemValue::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        return localConstructor.newInstance(
                currency,
                balance,
                mask,
                null)
    }

    override fun toJson(writer: JsonWriter, value: BalanceHistoryItemValue?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("balance")
        nullableStringAdapter.toJson(writer, value.balance)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BalanceHistoryItemValue").append(')')
    }
}
