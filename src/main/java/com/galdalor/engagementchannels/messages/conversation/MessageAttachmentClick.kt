/*
 * Forwards a tapped attachment to the conversation screen's attachment click handling.
 */
package com.galdalor.engagementchannels.messages.conversation

import com.galdalor.engagementchannels.messages.dto.Attachment
import com.galdalor.engagementchannels.messages.dto.Message

/**
 * An instance is a plain function value, so it can be passed anywhere an (Attachment) -> Unit
 * callback is expected.
 */
internal class MessageAttachmentClick(
    private val message: Message,
    private val screen: ConversationScreen,
    private val shouldExpandLastMessage: Boolean,
    private val messages: List<Message>
) : (Attachment) -> Unit {
    override fun invoke(attachment: Attachment) {
        screen.onAttachmentClick(attachment)
    }
}
