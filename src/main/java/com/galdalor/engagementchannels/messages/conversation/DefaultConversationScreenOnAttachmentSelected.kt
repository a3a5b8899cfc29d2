/*
 * Handles an attachment being chosen on the conversation screen by navigating to the attachment
 * preview screen. It follows the conversation-to-preview navigation action and passes the preview
 * arguments converted to a bundle by AttachmentPreviewScreen.getArgs.
 */
package com.galdalor.engagementchannels.messages.conversation

import androidx.navigation.NavController
import com.galdalor.engagementchannels.core.util.navigateSafely
import com.galdalor.engagementchannels.messages.R
import com.galdalor.engagementchannels.messages.attachmentpreview.AttachmentPreviewScreen
import com.galdalor.engagementchannels.messages.attachmentpreview.AttachmentPreviewScreenArgs

/**
 * Default implementation of [ConversationScreenOnAttachmentSelected]
 */
internal class DefaultConversationScreenOnAttachmentSelected(
    private val navController: NavController,
) : ConversationScreenOnAttachmentSelected {

    override fun navigate(args: AttachmentPreviewScreenArgs) {
        // navigateSafely is given the action ID rather than a screen ID, so the action must exist
        // on the current destination's graph.
        navController.navigateSafely(
            destinationId = R.id.messagesJourney_action_conversationScreen_to_attachmentPreviewScreen,
            bundle = AttachmentPreviewScreen.getArgs(args),
        )
    }
}
