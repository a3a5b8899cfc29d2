/*
 * Navigates from the message list to the compose-message screen by firing the list-to-compose
 * action on the held navigation controller, passing no arguments.
 */
package com.galdalor.engagementchannels.messages.messagelist

import androidx.navigation.NavController
import com.galdalor.engagementchannels.core.util.navigateSafely
import com.galdalor.engagementchannels.messages.R

internal class DefaultMessageListScreenOnComposeMessage(
    private val navController: NavController
) : MessageListScreenOnComposeMessage {

    override fun navigate() {
        navController.navigateSafely(R.id.messagesJourney_action_messageListScreen_to_composeMessageScreen)
    }
}
