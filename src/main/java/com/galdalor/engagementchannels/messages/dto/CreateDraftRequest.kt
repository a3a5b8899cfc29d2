package com.galdalor.engagementchannels.messages.dto

import com.google.gson.annotations.SerializedName

/**

 * Data class representing a create draft request.

 * @property topicId Topic id of new message.
 * @property subject Subject of new message.
 * @property body Body of new message.
 * @property attachmentIds Draft attachment id.

 */
data class CreateDraftRequest private constructor(
    @SerializedName("topic")
    val topicId: String?,
    val subject: String?,
    val body: String?,
    @SerializedName("attachments")
    val attachmentIds: List<String>?
) {
    /**
     * Builder class for constructing new instances of [CreateDraftRequest]
     */
    class Builder {
        // Also settable directly, e.g. from the DSL
        var topicId: String? = null
        var subject: String? = null
        var body: String? = null
        var attachmentIds: List<String>? = null

        fun setAttachmentIds(attachmentIds: List<String>?) = apply { this.attachmentIds = attachmentIds }

        fun setBody(body: String?) = apply { this.body = body }

        fun setSubject(subject: String?) = apply { this.subject = subject }

        /**
         * The value is serialized under the JSON key topic, not topicId.
         */
        fun setTopicId(topicId: String?) = apply { this.topicId = topicId }

        /**
         * No field is checked, so build never throws. An untouched builder yields a request with
         * every field null.
         */
        fun build(): CreateDraftRequest {
            return CreateDraftRequest(
                topicId = this.topicId,
                subject = this.subject,
                body = this.body,
                attachmentIds = this.attachmentIds
            )
        }

    }
}
