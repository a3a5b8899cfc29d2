/*
 * Moves from the low-balance settings screen to the screen for setting the amount. That screen's
 * getArgs converts the typed args, which are passed with the action id to navigateSafely.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import androidx.navigation.NavController
import com.galdalor.engagementchannels.core.util.navigateSafely
import com.galdalor.engagementchannels.notifications.R

class DefaultLowBalanceNotificationSettingsScreenOnSetLowBalanceAmount(private val navController: NavController) :
    LowBalanceNotificationSettingsScreenOnSetLowBalanceAmount {
    override fun navigate(args: SetLowBalanceAmountScreenArgs) {
        navController.navigateSafely(
            R.id.notificationsJourney_action_lowBalanceNotificationSettingsScreen_to_setLowBalanceAmountScreen,
            SetLowBalanceAmountScreen.getArgs(args),
        )
    }
}
