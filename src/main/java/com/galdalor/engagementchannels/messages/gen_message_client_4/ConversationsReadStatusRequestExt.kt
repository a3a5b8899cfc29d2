/*
 * Converts the app's read-status request into the generated client's mark-as-read/unread PUT body,
 * copying the conversation ids unchanged and mapping the status enum value by value.
 */
package com.galdalor.engagementchannels.messages.gen_message_client_4

import com.galdalor.android.client.messageclient4.model.MarkAsReadUnreadPutRequestBody
import com.galdalor.engagementchannels.messages.dto.ConversationsReadStatusRequest

internal fun ConversationsReadStatusRequest.toMarkAsReadUnreadPutRequestBody() =
    MarkAsReadUnreadPutRequestBody {
        ids = this@toMarkAsReadUnreadPutRequestBody.ids
        // The when has no else branch, so a new ReadStatus value will not compile until it is
        // mapped here.
        status =
            when (this@toMarkAsReadUnreadPutRequestBody.status) {
                ConversationsReadStatusRequest.ReadStatus.READ -> MarkAsReadUnreadPutRequestBody.Status.READ
                ConversationsReadStatusRequest.ReadStatus.UNREAD -> MarkAsReadUnreadPutRequestBody.Status.UNREAD
            }
    }
