/*
 * Reply payload with a required body and a list of attachment ids. It is Parcelable and made only
 * through Builder.
 */
package com.galdalor.engagementchannels.messages.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReplyRequest private constructor(
    val body: String,
    @SerializedName("attachments")
    val attachmentIds: List<String>,
) : Parcelable {
    class Builder {

        var body: String? = null

        var attachmentIds: List<String> = emptyList()

        fun setBody(body: String) = apply { this.body = body }

        fun setAttachmentIds(attachmentIds: List<String>) =
            apply { this.attachmentIds = attachmentIds }

        /**
         * Throws IllegalStateException when body was never set, but an empty body string passes.
         */
        fun build() = ReplyRequest(
            body = checkNotNull(body),
            attachmentIds = attachmentIds
        )
    }
}
