/*
 * Holds the drawable, title and subtitle shown when an attachment's file format cannot be
 * previewed, each kept as a deferred resource. The private constructor means instances come only
 * from the nested builder, whose fields start at bundled resources. The top-level function lets
 * callers override fields in a lambda and get a built configuration back.
 */
package com.galdalor.engagementchannels.messages.attachmentpreview

import com.galdalor.deferredresources.DeferredDrawable
import com.galdalor.deferredresources.DeferredFormattedString
import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.messages.R

data class AttachmentPreviewConfiguration private constructor(
    val fileFormatNotSupportedDrawable: DeferredDrawable,
    val fileFormatNotSupportedTitle: DeferredFormattedString,
    val fileFormatNotSupportedSubtitle: DeferredText,
) {

    /**
     * Each setter returns the builder itself through apply, so calls can be chained before build.
     */
    class Builder {

        var fileFormatNotSupportedDrawable: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_file_format_not_supported)
        var fileFormatNotSupportedTitle: DeferredFormattedString = DeferredFormattedString.Resource(R.string.attachment_preview_file_format_not_supported_title)
        var fileFormatNotSupportedSubtitle: DeferredText = DeferredText.Resource(R.string.attachment_preview_file_format_not_supported_subtitle)

        fun setfileFormatNotSupportedDrawable(fileFormatNotSupportedDrawable: DeferredDrawable) = apply {
            this.fileFormatNotSupportedDrawable = fileFormatNotSupportedDrawable
        }

        fun setfileFormatNotSupportedTitle(fileFormatNotSupportedTitle: DeferredFormattedString) = apply {
            this.fileFormatNotSupportedTitle = fileFormatNotSupportedTitle
        }

        fun setfileFormatNotSupportedSubtitle(fileFormatNotSupportedSubtitle: DeferredText) = apply {
            this.fileFormatNotSupportedSubtitle = fileFormatNotSupportedSubtitle
        }

        /**
         * Later changes to the builder's fields do not reach a configuration that was already
         * built.
         */
        fun build() = AttachmentPreviewConfiguration(
            fileFormatNotSupportedDrawable = fileFormatNotSupportedDrawable,
            fileFormatNotSupportedTitle = fileFormatNotSupportedTitle,
            fileFormatNotSupportedSubtitle = fileFormatNotSupportedSubtitle,
        )
    }
}

/**
 * Any field the lambda leaves untouched keeps its bundled default.
 */
fun AttachmentPreviewConfiguration(init: AttachmentPreviewConfiguration.Builder.() -> Unit): AttachmentPreviewConfiguration {
    return AttachmentPreviewConfiguration.Builder().apply { init() }.build()
}
