package com.galdalor.engagementchannels.notifications.notificationsettings

import androidx.navigation.NavController

/**
 * Hands the saved amount back to the low balance settings screen (through its saved state, under the key it
 * observes) and returns to it.
 */
class DefaultSetLowBalanceAmountScreenOnSave(private val navController: NavController) :
    SetLowBalanceAmountScreenOnSave {
    override fun navigate(args: SetLowBalanceAmountScreenSavedStateHandleArgs) {
        navController.previousBackStackEntry?.savedStateHandle?.set(SAVED_STATE_HANDLE_KEY, args)
        navController.popBackStack()
    }

    internal companion object {
        const val SAVED_STATE_HANDLE_KEY = "notifications_journey_set_low_balance_amount_screen_saved_state_handle_key"
    }
}
