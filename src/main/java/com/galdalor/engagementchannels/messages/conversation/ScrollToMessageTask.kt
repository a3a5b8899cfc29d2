/*
 * Runnable that smooth-scrolls the content so a message's top sits at the container's padded top;
 * for example, top 400 with padding 16 scrolls to y 384.
 */
package com.galdalor.engagementchannels.messages.conversation

import android.view.View

class ScrollToMessageTask(private val screen: ConversationScreen, private val message: View) :
    Runnable {
    override fun run() {
        screen.content.smoothScrollTo(0, message.top - screen.messagesContainer.paddingTop)
    }
}
