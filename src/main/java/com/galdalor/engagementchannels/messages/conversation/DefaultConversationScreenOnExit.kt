/*
 * Leaves the conversation screen, falling back to the router when navigation has nowhere to go
 * back to.
 */
package com.galdalor.engagementchannels.messages.conversation

import androidx.navigation.NavController
import com.galdalor.engagementchannels.messages.MessagesRouter

/**
 * Default implementation of [ConversationScreenOnExit]
 */
internal class DefaultConversationScreenOnExit(
    private val navController: NavController,
    private val router: MessagesRouter,
) : ConversationScreenOnExit {

    override fun navigate() {
        // popBackStack returns false when nothing could be popped. Only then is router.onExit
        // called, so the host handles leaving the journey.
        if (!navController.popBackStack()) router.onExit()
    }
}
