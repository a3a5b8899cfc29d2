/*
 * Maps attachment metadata from the generated client into the app's Attachment, copying id and
 * filename directly.
 */
package com.galdalor.engagementchannels.messages.gen_message_client_4

import com.galdalor.android.client.messageclient4.model.Metadata
import com.galdalor.engagementchannels.messages.dto.Attachment
import java.util.Date

internal fun Metadata.toAttachment() =
    Attachment {
        id = this@toAttachment.id
        filename = this@toAttachment.filename
        // size is converted with toLong, and createdAt becomes a Date through its epoch
        // milliseconds.
        size = this@toAttachment.size.toLong()
        createdAt = Date(this@toAttachment.createdAt.toInstant().toEpochMilli())
    }
