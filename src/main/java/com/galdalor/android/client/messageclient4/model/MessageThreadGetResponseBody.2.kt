package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Open API representation of a Message Thread.
 *
 * @property [messages] A list of messages in the thread.
 * @property [draft] The draft of the thread.
 * @property [topic] A topic of the thread.
 * @property [rootMessageId] A root message ID of the thread.
 * @property [read] Indicates if the thread has been read.
 * @property [important] Indicates if the thread is important.
 * @property [readMinusOnly] Indicates if the thread is read-only.
 * @property [deletable] Indicates if the thread can be deleted.
 * @property [subject] A subject of the thread.
 * @property [attachments] A list of thread attachments.
 * @property [additions] A map of string-string for extension fields.
 */
@JsonClass(generateAdapter = true)
public data class MessageThreadGetResponseBody(
    @Json(name = "messages") public val messages: List<MessageGetResponseBody>,
    @Json(name = "draft") public val draft: ConversationDraft? = null,
    @Json(name = "topic") public val topic: Topic,
    @Json(name = "rootMessageId") public val rootMessageId: String,
    @Json(name = "read") public val read: Boolean,
    @Json(name = "important") public val important: Boolean,
    @Json(name = "read-only") public val readMinusOnly: Boolean,
    @Json(name = "deletable") public val deletable: Boolean,
    @Json(name = "subject") public val subject: String? = null,
    @Json(name = "attachments") public val attachments: List<Metadata>? = null,
    @Json(name = "additions") public val additions: Map<String, String>? = null,
) {
    /**
     * Mutable builder behind the DSL function below. Required reference fields are lateinit and
     * required Booleans are nullable, so build() can detect any that were never set.
     */
    public class Builder {
        /**
         * A list of messages in the thread.
         */
        public lateinit var messages: List<MessageGetResponseBody>
        /**
         * The draft of the thread.
         */
        public var draft: ConversationDraft? = null
        /**
         * A topic of the thread.
         */
        public lateinit var topic: Topic
        /**
         * A root message ID of the thread.
         */
        public lateinit var rootMessageId: String
        /**
         * Indicates if the thread has been read.
         */
        public var read: Boolean? = null
        /**
         * Indicates if the thread is important.
         */
        public var important: Boolean? = null
        /**
         * Indicates if the thread is read-only.
         */
        public var readMinusOnly: Boolean? = null
        /**
         * Indicates if the thread can be deleted.
         */
        public var deletable: Boolean? = null
        /**
         * A subject of the thread.
         */
        public var subject: String? = null
        /**
         * A list of thread attachments.
         */
        public var attachments: List<Metadata>? = null
        /**
         * A map of string-string for extension fields.
         */
        public var additions: Map<String, String>? = null

        /**
         * An unset lateinit field (messages, topic, rootMessageId) throws
         * UninitializedPropertyAccessException when read here. An unset Boolean fails checkNotNull
         * with an IllegalStateException naming the property. Optional fields stay null, matching
         * the constructor defaults.
         */
        public fun build(): MessageThreadGetResponseBody = MessageThreadGetResponseBody(
            messages = messages,
            draft = draft,
            topic = topic,
            rootMessageId = rootMessageId,
            read = checkNotNull(read) { "read is a required property for MessageThreadGetResponseBody but was not set" },
            important = checkNotNull(important) { "important is a required property for MessageThreadGetResponseBody but was not set" },
            readMinusOnly = checkNotNull(readMinusOnly) { "readMinusOnly is a required property for MessageThreadGetResponseBody but was not set" },
            deletable = checkNotNull(deletable) { "deletable is a required property for MessageThreadGetResponseBody but was not set" },
            subject = subject,
            attachments = attachments,
            additions = additions
        )
    }
}

/**
 * Usage looks like MessageThreadGetResponseBody { messages = emptyList(); topic = t; rootMessageId
 * = "id"; read = false; ... }. Required fields are enforced only when build() runs, not at compile
 * time.
 */
public fun MessageThreadGetResponseBody(initializer: MessageThreadGetResponseBody.Builder.() -> Unit):
    MessageThreadGetResponseBody = MessageThreadGetResponseBody.Builder().apply(initializer).build()
