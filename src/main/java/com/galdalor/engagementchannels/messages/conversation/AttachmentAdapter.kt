/*
 * Shows a message's attachments in a conversation as AttachmentView rows with no retry, delete or
 * progress controls. If there are more attachments than threshold, the list is reported as a
 * single grouped row that shows a count string and a group icon. Tapping that row expands the list
 * permanently, while tapping a normal row passes its attachment to onAttachmentClick. Whether the
 * list is grouped is derived from getItemCount, so the bind and click logic follow the
 * attachmentsExpanded flag.
 */
package com.galdalor.engagementchannels.messages.conversation

import android.annotation.SuppressLint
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
import com.galdalor.engagementchannels.messages.dto.Attachment

internal class AttachmentAdapter(
    private val attachments: List<Attachment>,
    private val configuration: MessagesConfiguration,
    private val onAttachmentClick: (attachment: Attachment) -> Unit
) : RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {
    /**
     * This flag is only ever set to true, so once the list is expanded it stays expanded for the
     * adapter's lifetime.
     */
    private var attachmentsExpanded = false
    /**
     * With 4 attachments, all 4 rows are shown; with 5, a single grouped row is shown until it is
     * tapped.
     */
    private val threshold = 4

    // Collapsed into a single row while there are more attachments than the threshold
    private val shouldGroupAttachments get() = itemCount != attachments.size

    /**
     * In grouped mode only position 0 exists, so attachments[0] is bound, but its filename is not
     * used.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        with(attachments[position]) {
            holder.attachmentView.apply {
                if (shouldGroupAttachments) {
                    // Inside apply, configuration is the view's own property, set in
                    // onCreateViewHolder. The count passed is the full list size, for example 6.
                    // If the string or icon is missing, null is set.
                    filenameTextView.text = configuration?.conversationConfiguration?.groupedAttachmentsString
                        ?.resolve(context, attachments.size)
                    fileFormatShapeableImageView.setImageDrawable(
                        configuration?.conversationConfiguration?.groupedAttachmentsIcon
                            ?.resolve(context)
                    )
                } else {
                    filenameTextView.text = filename
                    setFileFormatIcon(filename.getFileFormat())
                }
            }
            // These are hidden on every bind because the shared AttachmentView also carries the
            // controls used while composing a message.
            holder.attachmentView.retryIconView.isVisible = false
            holder.attachmentView.deleteIconView.isVisible = false
            holder.attachmentView.progressBar.isVisible = false
            holder.attachmentView.setOnClickListener {
                // This is checked at click time, not at bind time, so the same listener works
                // before and after the list expands.
                if (shouldGroupAttachments) {
                    attachmentsExpanded = true
                    // Needed because the item count jumps from 1 to attachments.size, and the
                    // grouped row must be rebound as a normal row 0.
                    notifyDataSetChanged()
                } else {
                    onAttachmentClick(this)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val view = AttachmentView(parent.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {
                setMargins(
                    0,
                    DeferredDimension.Attribute(R.attr.spacerSmall).resolveAsSize(context),
                    0,
                    0
                )
            }
            setBackgroundResource(R.drawable.attachment_background_conversation)
            configuration = this@AttachmentAdapter.configuration
        }
        return AttachmentViewHolder(view)
    }

    /**
     * The count drives shouldGroupAttachments: the list is collapsed only while it holds more than
     * threshold attachments and has not yet been expanded.
     */
    override fun getItemCount(): Int {
        return if (attachments.size > threshold && !attachmentsExpanded) {
            1
        } else {
            attachments.size
        }
    }

    class AttachmentViewHolder(val attachmentView: AttachmentView) : RecyclerView.ViewHolder(attachmentView)
}
