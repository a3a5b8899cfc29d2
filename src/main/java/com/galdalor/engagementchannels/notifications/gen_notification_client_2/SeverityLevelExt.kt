package com.galdalor.engagementchannels.notifications.gen_notification_client_2

import com.galdalor.android.client.notificationclient2.model.SeverityLevel
import com.galdalor.engagementchannels.notifications.dto.Level

/**
 * Maps Generated client Severity Level to Engagement channel sdk severity level.
 */
fun SeverityLevel.toLevel(): Level {
    // No else branch, so a new SeverityLevel constant fails compilation until mapped here.
    return when (this) {
        SeverityLevel.ALERT -> Level.ALERT
        SeverityLevel.SUCCESS -> Level.SUCCESS
        SeverityLevel.INFO -> Level.INFO
        SeverityLevel.WARNING -> Level.WARNING
    }
}
