/*
 * Single-method callback whose no-argument navigate() exits the attachment preview screen.
 */
package com.galdalor.engagementchannels.messages.attachmentpreview;

public interface AttachmentPreviewScreenOnExit {

    void navigate();
}
