/*
 * Leaves the account notification settings screen by popping the navigation back stack once.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import androidx.navigation.NavController

internal class DefaultAccountNotificationSettingsScreenOnExit(private val navController: NavController) :
    AccountNotificationSettingsScreenOnExit {
    override fun navigate() {
        navController.popBackStack()
    }
}
