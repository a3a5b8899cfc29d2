/*
 * Leaves the low-balance amount screen by popping the navigation back stack once.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import androidx.navigation.NavController

class DefaultSetLowBalanceAmountScreenOnExit(private val navController: NavController) :
    SetLowBalanceAmountScreenOnExit {
    override fun navigate() {
        navController.popBackStack()
    }
}
