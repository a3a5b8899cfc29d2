/*
 * Moves from the account notification settings screen to the low-balance settings screen. That
 * screen's getArgs converts the typed args, which are passed with the action id to navigateSafely
 * on the held NavController.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import androidx.navigation.NavController
import com.galdalor.engagementchannels.core.util.navigateSafely
import com.galdalor.engagementchannels.notifications.R

internal class DefaultAccountNotificationSettingsScreenOnLowBalanceNotificationSettingsSelected(
    private val navController: NavController,
) :
    AccountNotificationSettingsScreenOnLowBalanceNotificationSettingsSelected {
    override fun navigate(args: LowBalanceNotificationSettingsScreenArgs) {
        navController.navigateSafely(
            R.id.notificationsJourney_action_accountNotificationSettingsScreen_to_lowBalanceNotificationSettingsScreen,
            LowBalanceNotificationSettingsScreen.getArgs(args),
        )
    }
}
