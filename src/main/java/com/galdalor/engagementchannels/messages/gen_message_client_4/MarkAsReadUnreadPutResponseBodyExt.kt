/*
 * Turns the generated client's mark-as-read/unread response into the app's read-status response,
 * copying changedItems and failedItems across under the same names without changing them.
 */
package com.galdalor.engagementchannels.messages.gen_message_client_4

import com.galdalor.android.client.messageclient4.model.MarkAsReadUnreadPutResponseBody
import com.galdalor.engagementchannels.messages.dto.ConversationsReadStatusResponse

internal fun MarkAsReadUnreadPutResponseBody.toConversationsReadStatusResponse() =
    ConversationsReadStatusResponse {
        changedItems = this@toConversationsReadStatusResponse.changedItems
        failedItems = this@toConversationsReadStatusResponse.failedItems
    }
