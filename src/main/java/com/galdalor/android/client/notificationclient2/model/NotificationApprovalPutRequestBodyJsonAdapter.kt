/*
 * Converts NotificationApprovalPutRequestBody to and from a JSON object with the keys
 * "approvalStatus" and "additions", and hands each value to a nested Moshi adapter obtained once
 * at construction. fromJson records in a bitmask which keys appeared and passes it, with the
 * values, to the class's default-argument constructor. That constructor is found by reflection and
 * cached in constructorRef. Both constructor defaults are null, so a missing key and an explicit
 * JSON null both end as null. toJson writes both keys in the same order every time.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationApprovalPutRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationApprovalPutRequestBody>() {
    /**
     * selectName gives 0 for approvalStatus and 1 for additions, and the when branches below
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("approvalStatus", "additions")

    private val nullableApprovalStatusAdapter: JsonAdapter<ApprovalStatus?> =
        moshi.adapter(ApprovalStatus::class.java, emptySet(), "approvalStatus")

    /**
     * Asks for a parameterized Map<String, String> type, so the value is read as a
     * string-to-string map.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<kotlin.String, kotlin.String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, kotlin.String::class.java,
            kotlin.String::class.java), emptySet(), "additions")

    @Volatile
    private var constructorRef: Constructor<NotificationApprovalPutRequestBody>? = null

    /**
     * Capacity 56 fits the text exactly: 21 characters of prefix, 34 of class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("NotificationApprovalPutRequestBody").append(')') }

    override fun fromJson(reader: JsonReader): NotificationApprovalPutRequestBody {
        var approvalStatus: ApprovalStatus? = null
        var additions: Map<kotlin.String, kotlin.String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // approvalStatus
                    approvalStatus = nullableApprovalStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // additions
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Example: a body with only additions leaves mask0 at 0xfffffffd, so bit 0
                    // stays set and approvalStatus takes its default of null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The trailing Int mask and marker parameters pick out the default-argument constructor,
        // and the marker is passed as null.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<NotificationApprovalPutRequestBody> = this.constructorRef ?:
        NotificationApprovalPutRequestBody::class.java.getDeclaredConstructor(
            ApprovalStatus::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            approvalStatus,
            additions,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationApprovalPutRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("approvalStatus")
        nullableApprovalStatusAdapter.toJson(writer, value.approvalStatus)
        writer.name("additions")
        // Whether a null value shows up in the output depends on the writer's serializeNulls
        // setting.
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }
}
