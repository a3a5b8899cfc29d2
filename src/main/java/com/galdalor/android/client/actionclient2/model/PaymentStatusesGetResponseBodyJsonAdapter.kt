/*
 * Reads and writes PaymentStatusesGetResponseBody as a JSON object whose single key is
 * "paymentStatuses", passing the array to a nullable list-of-string adapter from Moshi. fromJson
 * records in a bitmask whether the key appeared. It passes that mask, with the value, to the
 * class's default-argument constructor, which is looked up by reflection on first use and then
 * cached. toJson throws on a null value instead of writing JSON null.
 */
package com.galdalor.android.client.actionclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentStatusesGetResponseBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentStatusesGetResponseBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("paymentStatuses")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "paymentStatuses")

    @Volatile
    private var constructorRef: Constructor<PaymentStatusesGetResponseBody>? = null
    override fun toJson(writer: JsonWriter, value: PaymentStatusesGetResponseBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("paymentStatuses")
        nullableListOfStringAdapter.toJson(writer, value.paymentStatuses)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaymentStatusesGetResponseBody {
        var localVariableResult: List<String>? = null
        // Bit 0 stays set only when the key is absent, so the constructor falls back to the
        // declared default null. An explicit "paymentStatuses": null clears it, giving mask -2,
        // and passes null directly.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localVariableResult = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffeL.toInt()
                }
            }
        }
        reader.endObject()

        val localVariableResultCopy = localVariableResult

        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // MutableList and List both map to java.util.List, and Integer.TYPE is the primitive
            // int mask parameter.
            constructorRef = PaymentStatusesGetResponseBody::class.java.getDeclaredConstructor(MutableList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        return constructorRef!!.newInstance(
                localVariableResultCopy,
                mask,
                null)
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder(52)
        stringBuilder.append("GeneratedJsonAdapter(PaymentStatusesGetResponseBody)")
        return stringBuilder.toString()
    }
}
