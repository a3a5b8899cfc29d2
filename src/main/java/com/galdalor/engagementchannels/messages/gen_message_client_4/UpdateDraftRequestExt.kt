/*
 * Maps a draft update request onto the message client's put-request body.
 */
package com.galdalor.engagementchannels.messages.gen_message_client_4

import com.galdalor.android.client.messageclient4.model.MessageDraftPutRequestBody
import com.galdalor.engagementchannels.messages.dto.UpdateDraftRequest

internal fun UpdateDraftRequest.toMessageDraftPutRequestBody(): MessageDraftPutRequestBody {
    return MessageDraftPutRequestBody {
        // The labelled receiver reads the request's own values, because plain names inside this
        // block resolve to the builder's fields instead.
        body = this@toMessageDraftPutRequestBody.body
        attachments = this@toMessageDraftPutRequestBody.attachmentIds
        subject = this@toMessageDraftPutRequestBody.subject
        topic = this@toMessageDraftPutRequestBody.topicId
    }
}
