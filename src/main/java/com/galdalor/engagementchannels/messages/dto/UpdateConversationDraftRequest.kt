/*
 * Carries a conversation id with an optional body and attachment id list for Gson serialization.
 * Instances come only from Builder or the lambda factory at the end, and only conversationId is
 * required.
 */
package com.galdalor.engagementchannels.messages.dto

import com.google.gson.annotations.SerializedName

data class UpdateConversationDraftRequest private constructor(
    val conversationId: String,
    val body: String?,
    @SerializedName("attachments") val attachmentIds: List<String>?
) {
    class Builder {
        var conversationId: String? = null
        var body: String? = null
        var attachmentIds: List<String>? = null

        fun setConversationId(conversationId: String) = apply {
            this.conversationId = conversationId
        }

        fun setBody(body: String?) = apply {
            this.body = body
        }

        fun setAttachmentIds(attachmentIds: List<String>?) = apply {
            this.attachmentIds = attachmentIds
        }

        /**
         * Throws IllegalStateException when conversationId was not set; a null body and
         * attachmentIds pass through unchanged.
         */
        fun build() = UpdateConversationDraftRequest(
            conversationId ?: error("Required value was null."),
            body,
            attachmentIds
        )
    }
}

inline fun UpdateConversationDraftRequest(init: (UpdateConversationDraftRequest.Builder).() -> Unit) =
    UpdateConversationDraftRequest.Builder().apply(init).build()
