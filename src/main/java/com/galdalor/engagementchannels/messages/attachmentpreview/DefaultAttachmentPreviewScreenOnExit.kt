/*
 * Leaves the attachment preview by popping the current destination off the navigation back stack.
 */
package com.galdalor.engagementchannels.messages.attachmentpreview

import androidx.navigation.NavController

internal class DefaultAttachmentPreviewScreenOnExit(
    private val navController: NavController,
) : AttachmentPreviewScreenOnExit {

    override fun navigate() {
        navController.popBackStack()
    }
}
