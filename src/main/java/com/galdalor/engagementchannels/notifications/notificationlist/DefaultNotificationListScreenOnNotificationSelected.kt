package com.galdalor.engagementchannels.notifications.notificationlist

import androidx.navigation.NavController
import com.galdalor.engagementchannels.notifications.dto.Notification

/**
 * Default handler: selecting a notification leaves the list screen where it is, whatever the
 * notification.
 */
class DefaultNotificationListScreenOnNotificationSelected(
    private val navController: NavController,
) : NotificationListScreenOnNotificationSelected {

    override fun navigate(notification: Notification) {
        // By default, selecting a notification does not navigate anywhere.
    }
}
