/*
 * Handles a reply from the conversation screen by navigating to the compose message screen. It
 * uses the conversation-to-compose navigation action and passes the compose arguments converted to
 * a bundle by ComposeMessageScreen.getArgs.
 */
package com.galdalor.engagementchannels.messages.conversation

import androidx.navigation.NavController
import com.galdalor.engagementchannels.core.util.navigateSafely
import com.galdalor.engagementchannels.messages.R
import com.galdalor.engagementchannels.messages.compose.ComposeMessageScreen
import com.galdalor.engagementchannels.messages.compose.ComposeMessageScreenArgs

/**
 * Default implementation of [ConversationScreenOnReply]
 */
internal class DefaultConversationScreenOnReply(
    private val navController: NavController,
) : ConversationScreenOnReply {

    override fun navigate(args: ComposeMessageScreenArgs) {
        navController.navigateSafely(
            destinationId = R.id.messagesJourney_action_conversationScreen_to_composeMessageScreen,
            bundle = ComposeMessageScreen.getArgs(args),
        )
    }
}
