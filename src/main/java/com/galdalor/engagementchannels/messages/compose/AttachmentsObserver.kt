/*
 * Reacts to each new attachment list by hiding the attachments area when the list is empty,
 * rebuilding the list view around the new list, and showing the upload error text whenever the
 * view model reports a failed upload.
 */
package com.galdalor.engagementchannels.messages.compose

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

internal class AttachmentsObserver(internal val screen: ComposeMessageScreen) : Observer<List<com.galdalor.engagementchannels.messages.compose.UploadAttachment>> {

    override fun onChanged(list: List<com.galdalor.engagementchannels.messages.compose.UploadAttachment>) {
        screen.attachmentsLayout.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        screen.attachmentList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(screen.requireContext())
            // A fresh adapter is built on every change, with the same list given to the select
            // handler, while retry clicks go back to the screen.
            adapter = UploadAttachmentAdapter(
                    list,
                    screen.configuration,
                    UploadAttachmentSelectHandler(this@AttachmentsObserver, list),
                    { screen.onRetryUploadAttachmentClick(it) }
            )
        }

        screen.uploadErrorTextView.visibility =
                if (screen.viewModel.hasFailedUpload()) View.VISIBLE else View.GONE
    }
}
