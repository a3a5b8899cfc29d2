package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * POJO class for MessageThreadGetResponseBody
 *
 * @property messages List of messages
 * @property draft draft conversation
 * @property topic Topic
 * @property rootMessageId root message id
 * @property read is read
 * @property important is important
 * @property readMinusOnly read-only
 * @property deletable is deletable
 * @property subject subject
 * @property attachments List of attachments
 * @property additions additions
 */
@Parcelize
@JsonClass(generateAdapter = true)
class MessageThreadGetResponseBody(
    val messages: List<MessageGetResponseBody>,
    val draft: ConversationDraft? = null,
    val topic: Topic,
    val rootMessageId: String,
    val read: Boolean,
    val important: Boolean,
    @Json(name = "read-only") val readMinusOnly: Boolean,
    val deletable: Boolean,
    val subject: String? = null,
    val attachments: List<Metadata>? = null,
    val additions: Map<String, String>? = null,
) : Parcelable {

    /**
     * Lists and maps compare by content. Any field added to the class must also be added here and
     * to hashCode, or equal objects could hash differently.
     */
    override fun equals(other: Any?): Boolean =
        other is MessageThreadGetResponseBody &&
            messages == other.messages &&
            draft == other.draft &&
            topic == other.topic &&
            rootMessageId == other.rootMessageId &&
            read == other.read &&
            important == other.important &&
            readMinusOnly == other.readMinusOnly &&
            deletable == other.deletable &&
            subject == other.subject &&
            attachments == other.attachments &&
            additions == other.additions

    /**
     * Uses the same fields as equals, so equal instances give the same hash.
     */
    override fun hashCode(): Int = Objects.hash(
        messages,
        draft,
        topic,
        rootMessageId,
        read,
        important,
        readMinusOnly,
        deletable,
        subject,
        attachments,
        additions,
    )

    /**
     * Prints the Kotlin name readMinusOnly, not the JSON key "read-only".
     */
    override fun toString(): String =
        "MessageThreadGetResponseBody(messages=$messages,draft=$draft,topic=$topic," +
            "rootMessageId=$rootMessageId,read=$read,important=$important," +
            "readMinusOnly=$readMinusOnly,deletable=$deletable,subject=$subject," +
            "attachments=$attachments,additions=$additions)"

    /**
     * Builder class for constructing MessageThreadGetResponseBody.
     *
     * @property messages List of messages
     * @property draft draft conversation
     * @property topic Topic
     * @property rootMessageId root message id
     * @property read is read
     * @property important is important
     * @property readMinusOnly read-only
     * @property deletable is deletable
     * @property subject subject
     * @property attachments List of attachments
     * @property additions additions
     */
    class Builder {
        /**
         * The setter is hidden from Java, so Java callers go through the chained setMessages.
         * messages, topic and rootMessageId are required: build() throws NullPointerException if
         * any is still null.
         */
        var messages: List<MessageGetResponseBody>? = null
            @JvmSynthetic set

        var draft: ConversationDraft? = null
            @JvmSynthetic set

        var topic: Topic? = null
            @JvmSynthetic set

        var rootMessageId: String? = null
            @JvmSynthetic set

        /**
         * Has no default, so build() throws NullPointerException unless setRead was called. Unlike
         * the nullable fields below, this setter is not hidden from Java, so Java callers can
         * assign null directly and build() will throw on it.
         */
        var read: Boolean? = null

        /**
         * Defaults to false and deletable defaults to true, so build() succeeds with these values
         * even though the constructor has no defaults for them.
         */
        var important: Boolean? = false

        /**
         * Copies the value important holds when the Builder is created, which is false. The two
         * are not linked afterwards, so a later setImportant does not change readMinusOnly.
         */
        var readMinusOnly: Boolean? = important

        var deletable: Boolean? = true

        var subject: String? = null
            @JvmSynthetic set

        var attachments: List<Metadata>? = null
            @JvmSynthetic set

        var additions: Map<String, String>? = null
            @JvmSynthetic set

        /**
         * Set the messages.
         */
        fun setMessages(messages: List<MessageGetResponseBody>) = apply { this.messages = messages }

        /**
         * Set the draft.
         */
        fun setDraft(draft: ConversationDraft?) = apply { this.draft = draft }

        /**
         * Set the topic.
         */
        fun setTopic(topic: Topic) = apply { this.topic = topic }

        /**
         * Set the rootMessageId.
         */
        fun setRootMessageId(rootMessageId: String) = apply { this.rootMessageId = rootMessageId }

        /**
         * Set the read.
         */
        fun setRead(read: Boolean) = apply { this.read = read }

        /**
         * Set the important.
         */
        fun setImportant(important: Boolean) = apply { this.important = important }

        /**
         * Set the readMinusOnly.
         */
        fun setReadMinusOnly(readMinusOnly: Boolean) = apply { this.readMinusOnly = readMinusOnly }

        /**
         * Set the deletable.
         */
        fun setDeletable(deletable: Boolean) = apply { this.deletable = deletable }

        /**
         * Set the subject.
         */
        fun setSubject(subject: String?) = apply { this.subject = subject }

        /**
         * Set the attachments.
         */
        fun setAttachments(attachments: List<Metadata>?) = apply { this.attachments = attachments }

        /**
         * Set the additions.
         */
        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }

        /**
         * Builds the response.
         *
         * @return [MessageThreadGetResponseBody]
         */
        fun build() = MessageThreadGetResponseBody(
            messages!!,
            draft,
            topic!!,
            rootMessageId!!,
            read!!,
            important!!,
            readMinusOnly!!,
            deletable!!,
            subject,
            attachments,
            additions,
        )
    }
}

public fun MessageThreadGetResponseBody(initializer: MessageThreadGetResponseBody.Builder.() -> Unit):
    MessageThreadGetResponseBody = MessageThreadGetResponseBody.Builder().apply(initializer).build()
