/*
 * Builds the generated client's POST body for creating a draft inside a conversation from the app
 * request.
 */
package com.galdalor.engagementchannels.messages.gen_message_client_4

import com.galdalor.android.client.messageclient4.model.ConversationMessageDraftPostRequestBody
import com.galdalor.engagementchannels.messages.dto.CreateConversationDraftRequest

internal fun CreateConversationDraftRequest.toConversationMessageDraftPostRequestBody() =
    ConversationMessageDraftPostRequestBody {
        body = this@toConversationMessageDraftPostRequestBody.body
        // The request's attachmentIds are sent as the attachments field, so only ids go to the
        // server, not attachment objects.
        attachments = this@toConversationMessageDraftPostRequestBody.attachmentIds
    }
