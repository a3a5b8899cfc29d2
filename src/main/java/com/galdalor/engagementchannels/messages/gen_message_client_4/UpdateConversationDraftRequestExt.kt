/*
 * Builds the generated client's PUT body for updating a conversation draft, copying the body text
 * and sending the request's attachmentIds as attachments.
 */
package com.galdalor.engagementchannels.messages.gen_message_client_4

import com.galdalor.android.client.messageclient4.model.ConversationMessageDraftPutRequestBody
import com.galdalor.engagementchannels.messages.dto.UpdateConversationDraftRequest

internal fun UpdateConversationDraftRequest.toConversationMessageDraftPutRequestBody() =
    ConversationMessageDraftPutRequestBody {
        body = this@toConversationMessageDraftPutRequestBody.body
        attachments = this@toConversationMessageDraftPutRequestBody.attachmentIds
    }
