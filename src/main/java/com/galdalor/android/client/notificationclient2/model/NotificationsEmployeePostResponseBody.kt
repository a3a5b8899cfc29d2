package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * additions is the only optional field and defaults to null when the key is absent or the caller
 * omits it.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class NotificationsEmployeePostResponseBody(
    /**
     * ID of the generated management entity
     */
    @Json(name = "managementId")
    val managementId: String,
    @Json(name = "approvalStatus")
    val approvalStatus: ApprovalStatus,
    /**
     * IDs of generated notifications
     */
    @Json(name = "notificationIds")
    val notificationIds: List<String>,
    /**
     * Additonal data response
     */
    @Json(name = "additions")
    val additions: Map<String, String>? = null
) : Parcelable {
    /**
     * additions takes part in equality and hash, so a null map and an empty map make the two
     * instances unequal.
     */
    override fun equals(other: Any?): Boolean =
        other is NotificationsEmployeePostResponseBody &&
            managementId == other.managementId &&
            approvalStatus == other.approvalStatus &&
            notificationIds == other.notificationIds &&
            additions == other.additions

    override fun hashCode(): Int = Objects.hash(managementId, approvalStatus, notificationIds, additions)

    override fun toString(): String =
        "NotificationsEmployeePostResponseBody(managementId=$managementId,approvalStatus=$approvalStatus," +
            "notificationIds=$notificationIds,additions=$additions)"

    public class Builder() {

        /**
         * Every field starts null so that build() can detect required values that were never set.
         */
        public var managementId: String? = null
        public var approvalStatus: ApprovalStatus? = null
        public var notificationIds: List<String>? = null
        public var additions: Map<String, String>? = null
        public fun setManagementId(managementId: String): Builder = apply {
            this.managementId = managementId
        }
        public fun setApprovalStatus(approvalStatus: ApprovalStatus): Builder = apply {
            this.approvalStatus = approvalStatus
        }
        public fun setNotificationIds(notificationIds: List<String>): Builder = apply {
            this.notificationIds = notificationIds
        }
        public fun setAdditions(additions: Map<String, String>?): Builder = apply {
            this.additions = additions
        }
        /**
         * Throws NullPointerException if managementId, approvalStatus or notificationIds was never
         * set; additions may stay null.
         */
        public fun build(): NotificationsEmployeePostResponseBody =
            NotificationsEmployeePostResponseBody(
                managementId = managementId!!,
                approvalStatus = approvalStatus!!,
                notificationIds = notificationIds!!,
                additions = additions
            )
    }
}
