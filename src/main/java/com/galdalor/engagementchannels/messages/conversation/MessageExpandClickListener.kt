/*
 * Toggles a message's content between shown and gone on each click, and scrolls the screen to the
 * message only when it expands.
 */
package com.galdalor.engagementchannels.messages.conversation

import android.view.View
import android.widget.LinearLayout
import com.galdalor.engagementchannels.messages.dto.Message

class MessageExpandClickListener(
    private val messageContent: LinearLayout,
    private val layout: View,
    private val screen: ConversationScreen,
    private val shouldExpandLastMessage: Boolean,
    private val messages: List<Message>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so the click
        // expands it.
        val expand = messageContent.visibility != View.VISIBLE

        if (expand) {
            messageContent.visibility = View.VISIBLE
        } else {
            messageContent.visibility = View.GONE
        }

        if (expand) {
            screen.scrollToMessage(layout)
        }
    }
}
