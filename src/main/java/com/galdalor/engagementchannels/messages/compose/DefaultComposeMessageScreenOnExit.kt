/*
 * Leaves the compose screen by popping the navigation back stack, returning to the previous
 * destination.
 */
package com.galdalor.engagementchannels.messages.compose

import androidx.navigation.NavController

class DefaultComposeMessageScreenOnExit(private val navController: NavController) : ComposeMessageScreenOnExit {

    override fun navigate() {
        navController.popBackStack()
    }
}
