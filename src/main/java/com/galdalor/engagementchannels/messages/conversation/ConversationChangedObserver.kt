/*
 * Reloads the conversation on every change notification and ignores the new id value itself.
 */
package com.galdalor.engagementchannels.messages.conversation

import androidx.lifecycle.Observer

class ConversationChangedObserver(private val screen: ConversationScreen) : Observer<String> {
    override fun onChanged(conversationId: String?) {
        screen.getConversation()
    }
}
