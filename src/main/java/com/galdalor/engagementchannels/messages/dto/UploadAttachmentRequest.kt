/*
 * Holds raw file bytes with a filename and an optional content type for an attachment upload.
 * Instances come only via Builder or the lambda factory below.
 */
package com.galdalor.engagementchannels.messages.dto

data class UploadAttachmentRequest private constructor(
    val data: ByteArray,
    val filename: String,
    val contentType: String?
) {
    class Builder {
        var data: ByteArray? = null
        var filename: String? = null
        var contentType: String? = null

        fun setData(data: ByteArray) = apply {
            this.data = data
        }

        fun setFilename(filename: String) = apply {
            this.filename = filename
        }

        fun setContentType(contentType: String?) = apply {
            this.contentType = contentType
        }

        /**
         * data and filename are required and throw IllegalStateException when missing; contentType
         * may stay null.
         */
        fun build() = UploadAttachmentRequest(
            data ?: error("Required value was null."),
            filename ?: error("Required value was null."),
            contentType
        )
    }
}

/**
 * Applies init to a new Builder, then builds.
 */
inline fun UploadAttachmentRequest(init: (UploadAttachmentRequest.Builder).() -> Unit) =
    UploadAttachmentRequest.Builder().apply(init).build()
