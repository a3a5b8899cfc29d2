/*
 * Maps one entry of the draft-list response into a DraftInfo summary. It decodes the body and
 * converts the timestamp and topic the same way the single-draft mapping does. Instead of an
 * attachment list, it reports only whether attachments exist.
 */
package com.galdalor.engagementchannels.messages.gen_message_client_4

import android.util.Base64
import com.galdalor.android.client.messageclient4.model.MessageDraftsGetResponseBody
import com.galdalor.engagementchannels.messages.dto.DraftInfo
import java.util.Date
import kotlin.text.Charsets

internal fun MessageDraftsGetResponseBody.toDraftInfo() =
    DraftInfo {
        id = this@toDraftInfo.id
        subject = this@toDraftInfo.subject
        body =
            this@toDraftInfo.body?.let {
                Base64.decode(
                    this@toDraftInfo.body,
                    Base64.NO_WRAP,
                ).toString(Charsets.UTF_8)
            }
        // toEpochMilli drops any precision finer than a millisecond, since Date holds milliseconds
        // only.
        timestamp = Date(this@toDraftInfo.timestamp.toInstant().toEpochMilli())
        topic = this@toDraftInfo.topic?.toTopic()
        // A null hasAttachments is treated as false, so DraftInfo always gets a definite value.
        hasAttachments = this@toDraftInfo.hasAttachments ?: false
        conversationId = this@toDraftInfo.conversationId
    }
