/*
 * Shows attachments that are being uploaded as AttachmentView rows, each with its filename and a
 * file-format icon derived from that filename. The upload state of each attachment decides which
 * extra control is visible: Loading shows the progress bar and Error shows the retry icon. Taps on
 * delete or retry hand the bound attachment back through the two callbacks. The adapter itself
 * never changes its list or notifies RecyclerView of changes, so any update to the rows has to be
 * driven from outside.
 */
package com.galdalor.engagementchannels.messages.compose

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galdalor.deferredresources.DeferredDimension
import com.galdalor.engagementchannels.messages.MessagesConfiguration
import com.galdalor.engagementchannels.messages.R
import com.galdalor.engagementchannels.messages.common.AttachmentView
import com.galdalor.engagementchannels.messages.conversation.getFileFormat

internal class UploadAttachmentAdapter(
    private val attachments: List<UploadAttachment>,
    private val configuration: MessagesConfiguration,
    private val onDeleteAttachment: (UploadAttachment) -> Unit,
    private val onRetryUploadAttachment: (UploadAttachment) -> Unit
) : RecyclerView.Adapter<UploadAttachmentAdapter.UploadAttachmentViewHolder>() {

    /**
     * Each row gets medium start and end margins, a small top margin and no bottom margin,
     * resolved from theme attributes whenever a view is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadAttachmentViewHolder {
        val view = AttachmentView(parent.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(
                    DeferredDimension.Attribute(R.attr.spacerMedium).resolveAsSize(context),
                    DeferredDimension.Attribute(R.attr.spacerSmall).resolveAsSize(context),
                    DeferredDimension.Attribute(R.attr.spacerMedium).resolveAsSize(context),
                    0
                )
            }
            setBackgroundResource(R.drawable.attachment_background_compose_message)
            // Gives the view the adapter's configuration, which it reads when showing its content.
            configuration = this@UploadAttachmentAdapter.configuration
        }
        return UploadAttachmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: UploadAttachmentViewHolder, position: Int) {
        with(attachments[position]) {
            holder.attachmentView.apply {
                filenameTextView.text = filename
                setFileFormatIcon(filename.getFileFormat())
            }
            holder.attachmentView.retryIconView.apply {
                // The retry icon appears only for Error; Loading or any other state hides it.
                isVisible = state == ComposeMessageViewModel.State.Error
                // The listeners are set again on every bind, so a recycled holder always reports
                // the attachment it currently shows.
                setOnClickListener { onRetryUploadAttachment(this@with) }
            }
            holder.attachmentView.deleteIconView.setOnClickListener {
                onDeleteAttachment(this@with)
            }
            // Loading and Error cannot both hold, so at most one of the progress bar and the retry
            // icon is visible; any other state hides both.
            holder.attachmentView.progressBar.isVisible = state == ComposeMessageViewModel.State.Loading
        }
    }

    override fun getItemCount() = attachments.size

    class UploadAttachmentViewHolder(val attachmentView: AttachmentView) : RecyclerView.ViewHolder(attachmentView)
}
