/*
 * Opens a chosen conversation from the message list by firing the list-to-conversation action on
 * the navigation controller, passing that conversation's screen arguments.
 */
package com.galdalor.engagementchannels.messages.messagelist

import androidx.navigation.NavController
import com.galdalor.engagementchannels.core.util.navigateSafely
import com.galdalor.engagementchannels.messages.R
import com.galdalor.engagementchannels.messages.conversation.ConversationScreen
import com.galdalor.engagementchannels.messages.conversation.ConversationScreenArgs

internal class DefaultMessageListScreenOnConversationSelected(
    private val navController: NavController
) : MessageListScreenOnConversationSelected {

    override fun navigate(args: ConversationScreenArgs) {
        navController.navigateSafely(
            destinationId = R.id.messagesJourney_action_messageListScreen_to_conversationScreen,
            bundle = ConversationScreen.getArgs(args)
        )
    }
}
