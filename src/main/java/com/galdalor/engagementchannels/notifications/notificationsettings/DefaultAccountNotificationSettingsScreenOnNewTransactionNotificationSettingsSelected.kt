/*
 * Moves from the account notification settings screen to the new-transaction settings screen. That
 * screen's getArgs converts the typed args, which are passed with the action id to navigateSafely
 * on the held NavController.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import androidx.navigation.NavController
import com.galdalor.engagementchannels.core.util.navigateSafely
import com.galdalor.engagementchannels.notifications.R

internal class DefaultAccountNotificationSettingsScreenOnNewTransactionNotificationSettingsSelected(
    private val navController: NavController,
) :
    AccountNotificationSettingsScreenOnNewTransactionNotificationSettingsSelected {
    override fun navigate(args: NewTransactionNotificationSettingsScreenArgs) {
        navController.navigateSafely(
            R.id.notificationsJourney_action_accountNotificationSettingsScreen_to_newTransactionNotificationSettingsScreen,
            NewTransactionNotificationSettingsScreen.getArgs(args),
        )
    }
}
