/*
 * Carries a draft id with an optional topic id, subject, body and attachment ids for Gson
 * serialization. Instances come only from Builder or the lambda factory at the end.
 */
package com.galdalor.engagementchannels.messages.dto

import com.google.gson.annotations.SerializedName

data class UpdateDraftRequest private constructor(
    val id: String,
    @SerializedName("topic") val topicId: String?,
    val subject: String?,
    val body: String?,
    @SerializedName("attachments") val attachmentIds: List<String>?
) {
    class Builder {
        var id: String? = null
        var topicId: String? = null
        var subject: String? = null
        var body: String? = null
        var attachmentIds: List<String>? = null

        /**
         * Accepts null here, yet build throws IllegalStateException if id is still null.
         */
        fun setId(id: String?) = apply {
            this.id = id
        }

        fun setTopicId(topicId: String?) = apply {
            this.topicId = topicId
        }

        fun setSubject(subject: String?) = apply {
            this.subject = subject
        }

        fun setBody(body: String?) = apply {
            this.body = body
        }

        fun setAttachmentIds(attachmentIds: List<String>?) = apply {
            this.attachmentIds = attachmentIds
        }

        fun build() = UpdateDraftRequest(
            id ?: error("Required value was null."),
            topicId,
            subject,
            body,
            attachmentIds
        )
    }
}

/**
 * Example: UpdateDraftRequest { id = "d1"; subject = "Hi" } yields null topicId, body and
 * attachmentIds.
 */
inline fun UpdateDraftRequest(init: (UpdateDraftRequest.Builder).() -> Unit) =
    UpdateDraftRequest.Builder().apply(init).build()
