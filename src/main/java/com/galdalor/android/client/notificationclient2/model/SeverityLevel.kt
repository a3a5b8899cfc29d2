package com.galdalor.android.client.notificationclient2.model

import com.squareup.moshi.Json

/**
 * Severity of a notification, as the notification service writes it.
 */
enum class SeverityLevel {
    @Json(name = "ALERT")
    ALERT,

    @Json(name = "WARNING")
    WARNING,

    @Json(name = "INFO")
    INFO,

    @Json(name = "SUCCESS")
    SUCCESS,
}
