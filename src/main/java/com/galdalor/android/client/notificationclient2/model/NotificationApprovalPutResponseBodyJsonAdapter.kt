/*
 * Converts NotificationApprovalPutResponseBody to and from a JSON object with the single key
 * "approvalStatus". fromJson skips every other key and tracks in a one-bit mask whether
 * approvalStatus appeared. It then calls the class's default-argument constructor through
 * reflection and caches it in constructorRef after the first lookup. toJson always writes the
 * approvalStatus key through the same nested adapter.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationApprovalPutResponseBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationApprovalPutResponseBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("approvalStatus")

    private val nullableApprovalStatusAdapter: JsonAdapter<ApprovalStatus?> =
        moshi.adapter(ApprovalStatus::class.java, emptySet(), "approvalStatus")

    /**
     * Volatile, so a constructor cached by one thread is seen by others; a first-time race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationApprovalPutResponseBody>? = null

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("NotificationApprovalPutResponseBody").append(')') }

    override fun fromJson(reader: JsonReader): NotificationApprovalPutResponseBody {
        var approvalStatus: ApprovalStatus? = null
        // While bit 0 is set, approvalStatus takes its default of null; reading the key clears it
        // to 0xfffffffe, even when the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // approvalStatus
                    approvalStatus = nullableApprovalStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameters are the status, the Int mask and the default-constructor marker, which is
        // passed as null below.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<NotificationApprovalPutResponseBody> = this.constructorRef ?:
        NotificationApprovalPutResponseBody::class.java.getDeclaredConstructor(
            ApprovalStatus::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            approvalStatus,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationApprovalPutResponseBody?) {
        // Null is refused here; wrapping this adapter with nullSafe() handles null before this
        // method runs.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("approvalStatus")
        nullableApprovalStatusAdapter.toJson(writer, value.approvalStatus)
        writer.endObject()
    }
}
