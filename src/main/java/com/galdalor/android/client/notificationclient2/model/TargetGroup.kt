package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.Json

/**
 * Audience a notification is addressed to, as the notification service writes it.
 */
enum class TargetGroup {
    @Json(name = "GLOBAL")
    GLOBAL,

    @Json(name = "CUSTOMER")
    CUSTOMER,

    @Json(name = "USER")
    USER,
}
