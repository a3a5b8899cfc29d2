/*
 * Starts a reply on the conversation screen when the reply view is clicked.
 */
package com.galdalor.engagementchannels.messages.conversation

import android.view.View

class ReplyClickListener(private val screen: ConversationScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.onReplyClick()
    }
}
