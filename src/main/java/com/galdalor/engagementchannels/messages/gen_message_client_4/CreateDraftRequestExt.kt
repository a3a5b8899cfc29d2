/*
 * Builds the generated client's POST body for a new standalone draft from the app request, copying
 * body and subject as they are.
 */
package com.galdalor.engagementchannels.messages.gen_message_client_4

import com.galdalor.android.client.messageclient4.model.MessageDraftsPostRequestBody
import com.galdalor.engagementchannels.messages.dto.CreateDraftRequest

internal fun CreateDraftRequest.toMessageDraftsPostRequestBody() =
    MessageDraftsPostRequestBody {
        body = this@toMessageDraftsPostRequestBody.body
        attachments = this@toMessageDraftsPostRequestBody.attachmentIds
        subject = this@toMessageDraftsPostRequestBody.subject
        // The topic field takes the request's topicId, just as attachments takes attachmentIds.
        topic = this@toMessageDraftsPostRequestBody.topicId
    }
