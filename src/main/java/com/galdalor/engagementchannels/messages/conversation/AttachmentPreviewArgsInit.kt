/*
 * Copies a captured attachment into an AttachmentPreviewScreenArgs builder when it is invoked as a
 * builder initialiser.
 */
package com.galdalor.engagementchannels.messages.conversation

import com.galdalor.engagementchannels.messages.attachmentpreview.AttachmentPreviewScreenArgs
import com.galdalor.engagementchannels.messages.dto.Attachment

internal class AttachmentPreviewArgsInit(private val attachment: Attachment) :
    (AttachmentPreviewScreenArgs.Builder) -> Unit {
    override fun invoke(builder: AttachmentPreviewScreenArgs.Builder) {
        // Overwrites any attachment already set on the builder.
        builder.attachment = attachment
    }
}
