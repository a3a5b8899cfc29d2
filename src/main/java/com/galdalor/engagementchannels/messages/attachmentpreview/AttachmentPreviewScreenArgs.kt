/*
 * Carries the attachment a preview screen opens with, as a Parcelable, and builds it only through
 * a builder or its lambda wrapper.
 */
package com.galdalor.engagementchannels.messages.attachmentpreview

import android.os.Parcelable
import com.galdalor.engagementchannels.messages.dto.Attachment
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AttachmentPreviewScreenArgs private constructor(
    val attachment: Attachment,
) : Parcelable {

    class Builder {

        var attachment: Attachment? = null

        fun setAttachment(attachment: Attachment) =
            apply { this.attachment = attachment }

        /**
         * checkNotNull throws IllegalStateException when no attachment was set before build.
         */
        fun build() = AttachmentPreviewScreenArgs(attachment = checkNotNull(attachment))
    }
}

fun AttachmentPreviewScreenArgs(init: AttachmentPreviewScreenArgs.Builder.() -> Unit): AttachmentPreviewScreenArgs {
    return AttachmentPreviewScreenArgs.Builder().apply { init() }.build()
}
