package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

/**
 * Parcelize generates the Parcelable code, and Moshi uses the generated adapter for JSON.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class NotificationApprovalPutRequestBody (

    @Json(name = "approvalStatus")
    val approvalStatus: ApprovalStatus? = null,

    @Json(name = "additions")
    val additions: Map<kotlin.String, kotlin.String>? = null,
    ) : Parcelable {

    /**
     * Equality compares both fields by value, so two separate maps with the same contents are
     * equal. The hashCode below hashes the same fields, which keeps it consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return other is NotificationApprovalPutRequestBody &&
            approvalStatus == other.approvalStatus &&
            additions == other.additions
    }

    override fun hashCode(): Int = Objects.hash(approvalStatus, additions)

    override fun toString(): String =
        "NotificationApprovalPutRequestBody(approvalStatus=$approvalStatus,additions=$additions)"

    /**
     * Builder class for constructing {@link NotificationApprovalPutRequestBody} objects.
     */
    class Builder {

        /**
         * Get the current value of Approval Status
         *
         * @cs Získat aktuální hodnotu approvalStatus
         *
         */
        var approvalStatus: ApprovalStatus? = null
            /**
             * The setter is hidden from Java, where setApprovalStatus provides a chainable setter
             * instead.
             */
            @JvmSynthetic set

        /**
         * Get the current value of Additions
         *
         * @cs Získat aktuální hodnotu Additions
         *
         */
        var additions: Map<kotlin.String, kotlin.String>? = null
            /**
             * The setter is hidden from Java, where setAdditions provides a chainable setter
             * instead.
             */
            @JvmSynthetic set

        /**
         * Set Approval Status
         *
         * @cs Vybrat approvalStatus
         *
         * @param approvalStatus
         */
        fun setApprovalStatus(approvalStatus: ApprovalStatus?): Builder = apply {
            this.approvalStatus = approvalStatus
        }

        /**
         * Set Additions
         *
         * @cs Vybrat Additions
         *
         * @param additions
         */
        fun setAdditions(additions: Map<kotlin.String, kotlin.String>?): Builder = apply {
            this.additions = additions
        }

        /**
         * returns [NotificationApprovalPutRequestBody]
         */
        fun build(): NotificationApprovalPutRequestBody {
            // Fields that were never set stay null. The builder can be reused, and each call
            // returns a new instance.
            return NotificationApprovalPutRequestBody(
                approvalStatus = approvalStatus,
                additions = additions
            )
        }
    }
}
