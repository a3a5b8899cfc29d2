/*
 * Opens a draft from the message list by firing the same list-to-compose action used for a new
 * message, and adds the compose-screen arguments that come with the draft.
 */
package com.galdalor.engagementchannels.messages.messagelist

import androidx.navigation.NavController
import com.galdalor.engagementchannels.core.util.navigateSafely
import com.galdalor.engagementchannels.messages.R
import com.galdalor.engagementchannels.messages.compose.ComposeMessageScreen
import com.galdalor.engagementchannels.messages.compose.ComposeMessageScreenArgs

internal class DefaultMessageListScreenOnComposeMessageFromDraft (
    private val navController: NavController
) : MessageListScreenOnComposeMessageFromDraft {

    override fun navigate(args: ComposeMessageScreenArgs) {
        navController.navigateSafely(
            destinationId = R.id.messagesJourney_action_messageListScreen_to_composeMessageScreen,
            bundle = ComposeMessageScreen.getArgs(args)
        )
    }
}
