/*
 * Shows a single attachment row. The inflated list_item_attachment layout supplies a file-type
 * image, a file name, retry and delete icons and a progress bar, all exposed for callers to set
 * up. The file-type image is chosen from a MessagesConfiguration, so configuration must be
 * assigned before setFileFormatIcon has any effect.
 */
package com.galdalor.engagementchannels.messages.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.galdalor.android.design.icon.IconView
import com.galdalor.engagementchannels.messages.MessagesConfiguration
import com.galdalor.engagementchannels.messages.R
import com.galdalor.engagementchannels.messages.conversation.FileFormat
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

internal class AttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val layout: View = LayoutInflater.from(context).inflate(R.layout.list_item_attachment, this, true)

    val fileFormatShapeableImageView: ShapeableImageView = layout.findViewById(R.id.attachment_image_view)
    val filenameTextView: MaterialTextView = layout.findViewById(R.id.attachment_text_view)
    val retryIconView: IconView = layout.findViewById(R.id.retry_upload_attachment_icon_view)
    val deleteIconView: IconView = layout.findViewById(R.id.delete_attachment_icon_view)
    val progressBar: ProgressBar = layout.findViewById(R.id.progress_bar)

    /**
     * Starts as null, but once assigned it can never go back to null, because assigning null
     * throws IllegalArgumentException.
     */
    var configuration: MessagesConfiguration? = null
        set(config) {
            field = config ?: throw IllegalArgumentException("config can't be null")
        }

    fun setFileFormatIcon(fileFormat: FileFormat) {
        // While configuration is still null, this block is skipped and the image keeps whatever it
        // showed before.
        configuration?.apply {
            // The when has no else branch, so every FileFormat, including UNKNOWN, maps to its own
            // icon from the configuration.
            val icon = when (fileFormat) {
                FileFormat.CSV -> csvFileFormatIcon
                FileFormat.DOC -> docFileFormatIcon
                FileFormat.IMG -> imgFileFormatIcon
                FileFormat.PDF -> pdfFileFormatIcon
                FileFormat.XLS -> xlsFileFormatIcon
                FileFormat.UNKNOWN -> unknownFileFormatIcon
            }

            // The chosen icon is resolved against this view's context to get the drawable.
            fileFormatShapeableImageView.setImageDrawable(icon.resolve(context))
        }
    }
}
