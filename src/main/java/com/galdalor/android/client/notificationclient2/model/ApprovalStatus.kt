package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.Json

/**
 * Approval state of an approvable notification, as the notification service writes it.
 */
enum class ApprovalStatus {
    @Json(name = "PENDING")
    PENDING,

    @Json(name = "APPROVED")
    APPROVED,

    @Json(name = "REJECTED")
    REJECTED,
}
