/*
 * Leaves the notification settings screen by popping the navigation back stack once.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import androidx.navigation.NavController

internal class DefaultNotificationSettingsScreenOnExit(private val navController: NavController) :
    NotificationSettingsScreenOnExit {
    override fun navigate() {
        navController.popBackStack()
    }
}
