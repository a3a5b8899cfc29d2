/*
 * Copies a generated notification response into the SDK Notification, converting the creation time
 * to a Date, the severity with toLevel, and the optional routing block.
 */
package com.galdalor.engagementchannels.notifications.gen_notification_client_2

import com.galdalor.android.client.notificationclient2.model.NotificationsGetResponseBody
import com.galdalor.engagementchannels.notifications.dto.Notification
import com.galdalor.engagementchannels.notifications.dto.Routing
import java.util.Date

/**
 * Maps Generated client data model for notifications to Engagement channel sdk notification.
 */
fun NotificationsGetResponseBody.toNotification(): Notification {
    return Notification {
        id = this@toNotification.id
        isRead = this@toNotification.read
        title = this@toNotification.title
        message = this@toNotification.message
        // The timestamp passes through epoch milliseconds, so anything finer than a millisecond is
        // dropped.
        createdOn = Date(this@toNotification.createdOn.toInstant().toEpochMilli())
        level = this@toNotification.level.toLevel()
        origin = this@toNotification.origin
        routing = Routing {
            // A Routing object is always built, and when routing is null both whereTo and data end
            // up null.
            whereTo = this@toNotification.routing?.whereMinusTo
            // If routing data is not a Map, the safe cast gives null; key and value types are not
            // checked.
            @Suppress("UNCHECKED_CAST")
            data = this@toNotification.routing?.data as? Map<String, Any>
        }
    }
}
