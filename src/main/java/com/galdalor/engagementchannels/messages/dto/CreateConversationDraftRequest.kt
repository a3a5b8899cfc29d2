package com.galdalor.engagementchannels.messages.dto

import com.google.gson.annotations.SerializedName

/**

 * Data class representing a create conversation draft request.

 * @property conversationId Conversation id in which user creates new message.
 * @property body Body of new message.
 * @property attachmentIds Attachment id.

 */
data class CreateConversationDraftRequest private constructor(
    val conversationId: String,
    val body: String?,
    @SerializedName("attachments")
    val attachmentIds: List<String>?
) {
    /**
     * Builder class for constructing new instances of [CreateConversationDraftRequest]
     */
    class Builder {
        // Also settable directly, e.g. from the DSL
        var conversationId: String? = null
        var body: String? = null
        /**
         * Sent under the JSON key attachments, through the SerializedName on the data class
         * property.
         */
        var attachmentIds: List<String>? = null

        fun setAttachmentIds(attachmentIds: List<String>?) = apply { this.attachmentIds = attachmentIds }

        fun setBody(body: String?) = apply { this.body = body }

        fun setConversationId(conversationId: String) = apply { this.conversationId = conversationId }

        /**
         * Only conversationId is required, and checkNotNull throws IllegalStateException when it
         * is missing. Body and attachmentIds stay null when unset.
         */
        fun build(): CreateConversationDraftRequest {
            return CreateConversationDraftRequest(
                conversationId = checkNotNull(this.conversationId),
                body = this.body,
                attachmentIds = this.attachmentIds
            )
        }

    }
}
