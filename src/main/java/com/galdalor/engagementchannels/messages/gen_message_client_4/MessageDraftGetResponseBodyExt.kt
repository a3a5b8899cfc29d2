/*
 * Maps one fetched draft from the generated client into the app's Draft. The Base64 body is
 * decoded to UTF-8 text, and the timestamp becomes a java.util.Date. The topic and attachments are
 * mapped through toTopic and toAttachment.
 */
package com.galdalor.engagementchannels.messages.gen_message_client_4

import android.util.Base64
import com.galdalor.android.client.messageclient4.model.MessageDraftGetResponseBody
import com.galdalor.engagementchannels.messages.dto.Draft
import java.util.Date
import kotlin.text.Charsets

internal fun MessageDraftGetResponseBody.toDraft() =
    Draft {
        id = this@toDraft.id
        subject = this@toDraft.subject
        body =
            this@toDraft.body?.let {
                // The body arrives Base64-encoded, and a null body stays null instead of being
                // decoded.
                Base64.decode(
                    this@toDraft.body,
                    Base64.NO_WRAP,
                ).toString(Charsets.UTF_8)
            }
        timestamp = Date(this@toDraft.timestamp.toInstant().toEpochMilli())
        topic = this@toDraft.topic?.toTopic()
        conversationId = this@toDraft.conversationId
        // A missing attachment list becomes an empty list, so this mapping never gives Draft a
        // null attachments list.
        attachments = this@toDraft.attachments?.map { it.toAttachment() } ?: listOf()
    }
