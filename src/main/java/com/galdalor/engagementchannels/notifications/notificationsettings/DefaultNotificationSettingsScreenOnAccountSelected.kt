/*
 * Moves from the notification settings screen to one account's settings screen. That screen's
 * getArgs converts the typed args, which are passed with the action id to navigateSafely.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import androidx.navigation.NavController
import com.galdalor.engagementchannels.core.util.navigateSafely
import com.galdalor.engagementchannels.notifications.R

internal class DefaultNotificationSettingsScreenOnAccountSelected(private val navController: NavController) :
    NotificationSettingsScreenOnAccountSelected {
    override fun navigate(args: AccountNotificationSettingsScreenArgs) {
        navController.navigateSafely(
            R.id.notificationsJourney_action_notificationSettingsScreen_to_accountNotificationSettingsScreen,
            AccountNotificationSettingsScreen.getArgs(args),
        )
    }
}
