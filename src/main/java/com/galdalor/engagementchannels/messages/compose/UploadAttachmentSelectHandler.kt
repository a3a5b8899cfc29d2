package com.galdalor.engagementchannels.messages.compose

/**
 * Deletes an attachment of the compose screen's list when its delete action is selected.
 */
internal class UploadAttachmentSelectHandler(
    private val observer: AttachmentsObserver,
    private val attachments: List<UploadAttachment>,
) : (UploadAttachment) -> Unit {
    override fun invoke(attachment: UploadAttachment) {
        if (attachment in attachments) observer.screen.onDeleteAttachmentClick(attachment)
    }
}
