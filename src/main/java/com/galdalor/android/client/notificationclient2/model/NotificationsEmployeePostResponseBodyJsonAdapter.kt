/*
 * Converts NotificationsEmployeePostResponseBody to and from JSON with Moshi. fromJson matches
 * each JSON name against the four options and hands the value to a field adapter built once from
 * the Moshi instance. Required fields reject an explicit null at once, and missing ones are
 * reported after the object ends. The result is built through a constructor found by reflection
 * that takes a defaults bit mask, and that constructor is cached in a volatile field shared across
 * calls.
 */
package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NotificationsEmployeePostResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationsEmployeePostResponseBody>() {

    /**
     * The index order here drives the when branches in fromJson: managementId is 0, approvalStatus
     * 1, notificationIds 2 and additions 3, so reordering these names means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("managementId",
        "approvalStatus", "notificationIds", "additions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "managementId")

    private val approvalStatusAdapter: JsonAdapter<ApprovalStatus> =
        moshi.adapter(ApprovalStatus::class.java, emptySet(), "approvalStatus")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "notificationIds")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "additions")

    /**
     * Looked up on the first fromJson call and reused after that; because it is volatile, other
     * threads see the cached value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationsEmployeePostResponseBody>? = null

    override fun fromJson(reader: JsonReader): NotificationsEmployeePostResponseBody {
        var managementId: String? = null
        var approvalStatus: ApprovalStatus? = null
        var notificationIds: List<String>? = null
        var additions: Map<String, String>? = null
        // With every bit set, every parameter that has a default uses it; a bit is cleared only
        // for a property actually read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    managementId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null field fails here, while an absent field
                    // fails later when the object is constructed.
                    if (managementId == null) {
                        throw Util.unexpectedNull("managementId", "managementId", reader)
                    }
                }
                1 -> {
                    approvalStatus = approvalStatusAdapter.fromJson(reader)
                    if (approvalStatus == null) {
                        throw Util.unexpectedNull("approvalStatus", "approvalStatus", reader)
                    }
                }
                2 -> {
                    notificationIds = listOfStringAdapter.fromJson(reader)
                    if (notificationIds == null) {
                        throw Util.unexpectedNull("notificationIds", "notificationIds", reader)
                    }
                }
                // additions counts as present even when its JSON value is null: -1 and 0xfffffff7
                // clears bit 3 (value 8), which matches the fourth constructor parameter, so the
                // value read here, null included, replaces the default.
                3 -> {
                    additions = nullableMapOfStringStringAdapter.fromJson(reader)
                    // The property was present, so clear its default bit in the mask
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor (includes the DefaultConstructorMarker)
        val localConstructor: Constructor<NotificationsEmployeePostResponseBody> =
            this.constructorRef ?:
            NotificationsEmployeePostResponseBody::class.java.getDeclaredConstructor(String::class.java, ApprovalStatus::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it}
        // Missing required properties throw here, only after the whole object has been consumed;
        // the trailing null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            managementId ?: throw Util.missingProperty("managementId", "managementId", reader),
            approvalStatus ?: throw Util.missingProperty("approvalStatus", "approvalStatus", reader),
            notificationIds ?: throw Util.missingProperty("notificationIds", "notificationIds", reader),
            additions,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationsEmployeePostResponseBody?) {
        // A null body is rejected rather than written as JSON null, while a null additions is
        // still passed to its nullable adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("managementId")
        stringAdapter.toJson(writer, value.managementId)
        writer.name("approvalStatus")
        approvalStatusAdapter.toJson(writer, value.approvalStatus)
        writer.name("notificationIds")
        listOfStringAdapter.toJson(writer, value.notificationIds)
        writer.name("additions")
        nullableMapOfStringStringAdapter.toJson(writer, value.additions)
        writer.endObject()
    }

    /**
     * 59 is only a capacity hint for the StringBuilder.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("NotificationsEmployeePostResponseBody")
            .append(')')
    }
}
