/*
 * Holds one optional approval status as a Parcelable value mapped to JSON, with equality based on
 * that value and a Builder for step-by-step construction.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@Parcelize
@JsonClass(generateAdapter = true)
class NotificationApprovalPutResponseBody (

    @Json(name = "approvalStatus")
    val approvalStatus: ApprovalStatus? = null,
    ) : Parcelable {

    /**
     * Only approvalStatus is compared, so two instances with equal statuses, or both null, are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is NotificationApprovalPutResponseBody &&
            approvalStatus == other.approvalStatus
    }

    /**
     * Hashes the same single field that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int = Objects.hash(approvalStatus)

    override fun toString(): String =
        "NotificationApprovalPutResponseBody(approvalStatus=$approvalStatus)"

    /**
     * Builder class for constructing {@link NotificationApprovalPutResponseBody} objects.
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
             * The setter is hidden from Java, so Java callers use setApprovalStatus, which returns
             * the builder for chaining.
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
         * returns [NotificationApprovalPutResponseBody]
         */
        fun build(): NotificationApprovalPutResponseBody {
            // Reads the current field on each call, so one builder can produce several instances.
            return NotificationApprovalPutResponseBody(
                approvalStatus = approvalStatus
            )
        }
    }
}
