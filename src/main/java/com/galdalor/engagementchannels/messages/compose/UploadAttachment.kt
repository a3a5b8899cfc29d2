package com.galdalor.engagementchannels.messages.compose

import java.util.Date

/**
 * Attachment being uploaded.
 *
 * @property state of the upload:
 * [ComposeMessageViewModel.State.Loading] if the attachment is uploading,
 * [ComposeMessageViewModel.State.Error] if the attachment failed uploading.
 */
internal class UploadAttachment(
    val state: ComposeMessageViewModel.State = ComposeMessageViewModel.State.Loading,
    val data: ByteArray,
    val filename: String,
    val contentType: String? = null,
    val id: String,
    val size: Long? = null,
    val createdAt: Date? = null,
)
