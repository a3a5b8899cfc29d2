/*
 * Leaves the new-transaction notification settings screen by popping the navigation back stack
 * once.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import androidx.navigation.NavController

class DefaultNewTransactionNotificationSettingsScreenOnExit(private val navController: NavController) :
    NewTransactionNotificationSettingsScreenOnExit {
    override fun navigate() {
        navController.popBackStack()
    }
}
