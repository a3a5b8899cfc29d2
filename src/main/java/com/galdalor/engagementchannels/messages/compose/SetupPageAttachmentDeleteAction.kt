/*
 * Forwards a delete request for one UploadAttachment to onDeleteAttachmentClick on the screen held
 * by setupPage.
 */
package com.galdalor.engagementchannels.messages.compose

internal class SetupPageAttachmentDeleteAction(
    private val setupPage: SetupPageAttachmentListener,
    private val result: List<UploadAttachment>,
) :
    Function1<UploadAttachment, Unit> {
    override fun invoke(attachment: UploadAttachment) {
        setupPage.screen.onDeleteAttachmentClick(attachment)
    }
}
