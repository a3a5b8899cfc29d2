/*
 * Retries loading the conversation when the retry view in the no-connection state is clicked.
 */
package com.galdalor.engagementchannels.messages.conversation

import android.view.View

class NoInternetRetryListener(private val screen: ConversationScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.getConversation()
    }
}
