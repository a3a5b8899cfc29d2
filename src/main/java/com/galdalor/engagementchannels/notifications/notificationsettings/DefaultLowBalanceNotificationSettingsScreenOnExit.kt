/*
 * Leaves the low-balance notification settings screen by popping the navigation back stack once.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import androidx.navigation.NavController

class DefaultLowBalanceNotificationSettingsScreenOnExit(private val navController: NavController) :
    LowBalanceNotificationSettingsScreenOnExit {
    override fun navigate() {
        navController.popBackStack()
    }
}
