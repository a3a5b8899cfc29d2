/*
 * Retries loading the conversation when the retry view in the error state is clicked.
 */
package com.galdalor.engagementchannels.messages.conversation

import android.view.View

class ErrorCaseRetryListener(private val screen: ConversationScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.getConversation()
    }
}
