/*
 * Callback that receives AttachmentPreviewScreenArgs when navigating onward. The annotation
 * requires callers to pass a non-null argument.
 */
package com.galdalor.engagementchannels.messages.conversation;

import com.galdalor.engagementchannels.messages.attachmentpreview.AttachmentPreviewScreenArgs;

import org.jetbrains.annotations.NotNull;

public interface ConversationScreenOnAttachmentSelected {

    void navigate(@NotNull AttachmentPreviewScreenArgs args);
}
