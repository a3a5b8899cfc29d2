/*
 * Sends the user from the notification list to the notification settings screen by firing one
 * navigation action through the supplied NavController.
 */
package com.galdalor.engagementchannels.notifications.notificationlist

import androidx.navigation.NavController
import com.galdalor.engagementchannels.core.util.navigateSafely
import com.galdalor.engagementchannels.notifications.R

class DefaultNotificationListScreenOnNotificationSettingsSelected(
    private val navController: NavController,
) : NotificationListScreenOnNotificationSettingsSelected {
    override fun navigate() {
        navController.navigateSafely(R.id.notificationsJourney_action_notificationListScreen_to_notificationSettingsScreen)
    }
}
