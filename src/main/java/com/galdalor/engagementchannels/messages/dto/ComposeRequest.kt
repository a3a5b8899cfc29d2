/*
 * Outgoing message request that Gson serializes. topicId goes out under the JSON key "topic" and
 * attachmentIds under "attachments", while subject and body keep their property names. Instances
 * come only from Builder, which requires topic, subject and body. Equality compares all four
 * fields.
 */
package com.galdalor.engagementchannels.messages.dto

import com.google.gson.annotations.SerializedName

/**
 * A new message to a conversation with certain topic and attachments.
 */
class ComposeRequest private constructor(
    @SerializedName("topic")
    val topicId: String,
    val subject: String,
    val body: String,
    @SerializedName("attachments")
    val attachmentIds: List<String>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ComposeRequest &&
                topicId == other.topicId &&
                subject == other.subject &&
                body == other.body &&
                attachmentIds == other.attachmentIds
    }

    override fun hashCode(): Int {
        var result = topicId.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + attachmentIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "ComposeRequest(topicId=$topicId, subject=$subject, body=$body, attachmentIds=$attachmentIds)"
    }

    class Builder {

        // Property setters get their own JVM names so they don't clash with the fluent setters.
        @set:JvmName("setTopicIdProperty")
        var topicId: String? = null
        @set:JvmName("setSubjectProperty")
        var subject: String? = null
        @set:JvmName("setBodyProperty")
        var body: String? = null
        @set:JvmName("setAttachmentIdsProperty")
        var attachmentIds: List<String> = emptyList()

        fun setTopicId(topicId: String) = apply {
            this.topicId = topicId
        }

        fun setSubject(subject: String) = apply {
            this.subject = subject
        }

        fun setBody(body: String) = apply {
            this.body = body
        }

        fun setAttachmentIds(attachmentIds: List<String>) = apply {
            this.attachmentIds = attachmentIds
        }

        /**
         * Only the three string fields can throw here. attachmentIds defaults to an empty list, so
         * a request built without attachments is sent with an empty "attachments" array rather
         * than a null one.
         */
        fun build() = ComposeRequest(
            topicId = topicId ?: throw IllegalStateException("Required value was null."),
            subject = subject ?: throw IllegalStateException("Required value was null."),
            body = body ?: throw IllegalStateException("Required value was null."),
            attachmentIds = attachmentIds
        )
    }
}
