package com.galdalor.android.client.messageclient4.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime
import java.util.Objects

import kotlinx.parcelize.Parcelize

/**
 * Represents a conversation thread.
 *
 * @property id [String] unique identification code of the message thread.
 * @property sender [MessageSender] object containing information about the sender of the
 * message thread.
 * @property topic [Topic] object containing information about the message thread’s topic and the
 * topic group it belongs to.
 * @property body [String] actual message body content.
 * @property read [Boolean] flag used to mark the message as read or unread.
 * @property important [Boolean] flag used to mark the thread as important or not important (regular).
 * Default value is false.
 * @property readMinusOnly [Boolean] if set to true, this flag restricts the recipient from sending any
 * reply/sending further messages in the thread.
 * @property deletable [Boolean] if false, the marked thread cannot be deleted from the
 * Inbox/Sent list by the Recipient. If not specified or defined as true, the thread can be
 * deleted.
 * @property timestamp [OffsetDateTime] timestamp representing the time when latest message in
 * the thread was send.
 * @property subject [String] describes the subject of the message.
 * @property hasAttachments [Boolean] true - if the thread contains at least 1 attachment,
 * otherwise false - if there is no attachment added in thread.
 * @property additions [Map] - unspecified input.
 *
 */

@JsonClass(generateAdapter = true)
@Parcelize
class ConversationThreadsGetResponseBody internal constructor(

        @Json(name = "id")
        val id: String,
        @Json(name = "sender")
        val sender: MessageSender,
        @Json(name = "topic")
        val topic: Topic,
        @Json(name = "body")
        val body: String,
        @Json(name = "read")
        val read: Boolean,
        @Json(name = "important")
        val important: Boolean,
        @Json(name = "read-only")
        val readMinusOnly: Boolean,
        @Json(name = "deletable")
        val deletable: Boolean,
        @Json(name = "timestamp")
        val timestamp: OffsetDateTime,
        @Json(name = "subject")
        val subject: String? = null,
        @Json(name = "hasAttachments")
        val hasAttachments: Boolean? = false,
        @Json(name = "additions")
        val additions: Map<String, String>? = null
): Parcelable {

    /**
     * This is a plain class, not a data class, so any new property must be added by hand to
     * equals, hashCode, toString, the Builder and build.
     */
    override fun equals(other: Any?): Boolean {
        // The is check also rejects null, so no separate null test is needed.
        if (other !is ConversationThreadsGetResponseBody) return false
        // timestamp uses OffsetDateTime.equals, which also compares the offset: the same instant
        // written as 10:00Z and 12:00+02:00 is not equal. additions compares map contents.
        return id == other.id && sender == other.sender && topic == other.topic && body == other.body &&
                read == other.read && important == other.important && readMinusOnly == other.readMinusOnly &&
                deletable == other.deletable && timestamp == other.timestamp && subject == other.subject &&
                hasAttachments == other.hasAttachments && additions == other.additions
    }

    /**
     * Hashes the same twelve fields that equals compares, so equal instances always get equal hash
     * codes. Objects.hash boxes the booleans into a new array on each call.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, sender, topic, body, read, important, readMinusOnly, deletable, timestamp, subject,
                hasAttachments, additions)
    }

    /**
     * Prints every field, including the full message body and additions.
     */
    override fun toString(): String {
        return "ConversationThreadsGetResponseBody(id=$id,sender=$sender,topic=$topic,body=$body,read=$read," +
                "important=$important,readMinusOnly=$readMinusOnly,deletable=$deletable,timestamp=$timestamp," +
                "subject=$subject,hasAttachments=$hasAttachments,additions=$additions)"
    }

    /**
     * @property id [String] unique identification code of the message thread.
     * @property sender [MessageSender] object containing information about the sender of the
     * message thread.
     * @property topic [Topic] object containing information about the message thread’s topic and the
     * topic group it belongs to.
     * @property body [String] actual message body content.
     * @property read [Boolean] flag used to mark the message as read or unread.
     * @property important [Boolean] flag used to mark the thread as important or not important (regular).
     * Default value is false.
     * @property readMinusOnly [Boolean] if set to true, this flag restricts the recipient from sending any
     * reply/sending further messages in the thread.
     * @property deletable [Boolean] if false, the marked thread cannot be deleted from the
     * Inbox/Sent list by the Recipient. If not specified or defined as true, the thread can be
     * deleted.
     * @property timestamp [OffsetDateTime] timestamp representing the time when latest message in
     * the thread was send.
     * @property subject [String] describes the subject of the message.
     * @property hasAttachments [Boolean] true - if the thread contains at least 1 attachment,
     * otherwise false - if there is no attachment added in thread.
     * @property additions [Map] - unspecified input.
     */
    class Builder @SuppressWarnings("unused") constructor() {
        /**
         * @param id [String] unique identification code of the message thread.
         *
         * @return [Builder].
         */
        fun setId(id: String) = apply { this.id = id }
        /**
         * @param sender [MessageSender] object containing information about the sender of the
         * message thread.
         *
         * @return [Builder].
         */
        fun setSender(sender: MessageSender) = apply { this.sender = sender }
        /**
         * @param topic [Topic] object containing information about the message thread’s topic and the
         * topic group it belongs to.
         *
         * @return [Builder].
         */
        fun setTopic(topic: Topic) = apply { this.topic = topic }
        /**
         * @param body [String] actual message body content.
         *
         * @return [Builder].
         */
        fun setBody(body: String) = apply { this.body = body }
        /**
         * @param read [Boolean] flag used to mark the message as read or unread.
         *
         * @return [Builder].
         */
        fun setRead(read: Boolean) = apply { this.read = read }
        /**
         * @param important [Boolean] flag used to mark the thread as important or not important (regular).
         * Default value is false.
         *
         * @return [Builder].
         */
        fun setImportant(important: Boolean) = apply { this.important = important }
        /**
         * @param readMinusOnly [Boolean] if set to true, this flag restricts the recipient from sending any
         * reply/sending further messages in the thread.
         *
         * @return [Builder].
         */
        fun setReadMinusOnly(readMinusOnly: Boolean) = apply { this.readMinusOnly = readMinusOnly }
        /**
         * @param deletable [Boolean] if false, the marked thread cannot be deleted from the
         * Inbox/Sent list by the Recipient. If not specified or defined as true, the thread can be
         * deleted.
         *
         * @return [Builder].
         */
        fun setDeletable(deletable: Boolean) = apply { this.deletable = deletable }
        /**
         * @param timestamp [OffsetDateTime] timestamp representing the time when latest message in
         * the thread was send.
         *
         * @return [Builder].
         */
        fun setTimestamp(timestamp: OffsetDateTime) = apply { this.timestamp = timestamp }
        /**
         * @param subject [String] describes the subject of the message.
         *
         * @return [Builder].
         */
        fun setSubject(subject: String?) = apply { this.subject = subject }
        /**
         * @param hasAttachments [Boolean] true - if the thread contains at least 1 attachment,
         * otherwise false - if there is no attachment added in thread.
         *
         * @return [Builder].
         */
        fun setHasAttachments(hasAttachments: Boolean?) = apply { this.hasAttachments = hasAttachments }
        /**
         * @param additions [Map] - unspecified input.
         *
         * @return [Builder].
         */
        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }

        /**
         * @return [ConversationThreadsGetResponseBody] built instance.
         */
        fun build(): ConversationThreadsGetResponseBody {
            // !! throws NullPointerException when id, sender, topic, body, read or timestamp was
            // never set, or when any required field was assigned null through its public var.
            // subject, hasAttachments and additions pass through as null.
            return ConversationThreadsGetResponseBody(
                    id = id!!,
                    sender = sender!!,
                    topic = topic!!,
                    body = body!!,
                    read = read!!,
                    important = important!!,
                    readMinusOnly = readMinusOnly!!,
                    deletable = deletable!!,
                    timestamp = timestamp!!,
                    subject = subject,
                    hasAttachments = hasAttachments,
                    additions = additions
            )
        }

        /**
         * The fields are public vars, so callers may assign them directly, bypassing the setters
         * and their non-null parameter types.
         */
        var id: String? = null
        var sender: MessageSender? = null
        var topic: Topic? = null
        var body: String? = null
        /**
         * read has no default, unlike the other flags, so build fails unless it is set.
         */
        var read: Boolean? = null
        /**
         * These three defaults exist only in the builder. The constructor has none for important,
         * readMinusOnly or deletable, so each must be passed when it is called directly.
         */
        var important: Boolean? = false
        /**
         * readMinusOnly is the Kotlin name for the JSON key "read-only".
         */
        var readMinusOnly: Boolean? = false
        /**
         * deletable starts true, matching the documented rule that a thread with this flag
         * unspecified can be deleted.
         */
        var deletable: Boolean? = true
        var timestamp: OffsetDateTime? = null
        var subject: String? = null
        /**
         * Matches the constructor default. Null stays distinct from false and is kept by build.
         */
        var hasAttachments: Boolean? = false
        var additions: Map<String, String>? = null
    }
}

/**
 *  Define ConversationThreadsGetResponseBody by invoking the builder
 */
@kotlin.Suppress("UPPER_BOUND_VIOLATED_BASED_ON_JAVA_ANNOTATIONS")
public inline fun ConversationThreadsGetResponseBody(initializer: ConversationThreadsGetResponseBody.Builder.() -> Unit):
    ConversationThreadsGetResponseBody = ConversationThreadsGetResponseBody.Builder().apply(initializer).build()
