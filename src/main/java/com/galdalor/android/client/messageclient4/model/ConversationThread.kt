/*
 * Holds one conversation thread as an immutable record that Moshi can read and write through a
 * generated adapter and that Android can pass inside a Parcel. Equality, hashing and the text form
 * are written by hand and cover all thirteen properties in the same order. The nested Builder
 * collects values one at a time in nullable fields, and build() turns them into an instance.
 * build() throws if a required value is still missing.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime
import java.util.Objects

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class ConversationThread(
    /**
     * If the conversation thread contains drafts for the content
     */
    @Json(name = "hasDraft")
    val hasDraft: Boolean? = null,
    /**
     * Unique identifier for this conversation
     */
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
    /**
     * A summary or title for the conversation
     */
    @Json(name = "subject")
    val subject: String? = null,

    @Json(name = "hasAttachments")
    val hasAttachments: Boolean? = false,

    @Json(name = "additions")
    val additions: Map<String, String>? = null
) : Parcelable {

    /**
     * Compares every property with ==, so sender and topic are checked by their own equals. The
     * class is final, so only another ConversationThread can match, and null or any other type
     * reaches the false branch.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ConversationThread) {
            return hasDraft == other.hasDraft &&
                    id == other.id &&
                    sender == other.sender &&
                    topic == other.topic &&
                    body == other.body &&
                    read == other.read &&
                    important == other.important &&
                    readMinusOnly == other.readMinusOnly &&
                    deletable == other.deletable &&
                    timestamp == other.timestamp &&
                    subject == other.subject &&
                    hasAttachments == other.hasAttachments &&
                    additions == other.additions
        }
        return false
    }

    /**
     * Hashes the same thirteen properties that equals compares, so equal threads always hash
     * alike. A null property contributes a hash of 0.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            hasDraft,
            id,
            sender,
            topic,
            body,
            read,
            important,
            readMinusOnly,
            deletable,
            timestamp,
            subject,
            hasAttachments,
            additions
        )
    }

    /**
     * Prints every property in full, including body and additions.
     */
    override fun toString(): String {
        return "ConversationThread(" +
                "hasDraft=$hasDraft," +
                "id=$id," +
                "sender=$sender," +
                "topic=$topic," +
                "body=$body," +
                "read=$read," +
                "important=$important," +
                "readMinusOnly=$readMinusOnly," +
                "deletable=$deletable," +
                "timestamp=$timestamp," +
                "subject=$subject," +
                "hasAttachments=$hasAttachments," +
                "additions=$additions)"
    }

    /**
     * Mutable and not thread-safe. Its defaults do not all match the constructor's: important and
     * readMinusOnly start false and deletable starts true. read has no default and must be set
     * before build().
     */
    class Builder {

        private var hasDraft: Boolean? = null
        private var id: String? = null
        private var sender: MessageSender? = null
        private var topic: Topic? = null
        private var body: String? = null
        private var read: Boolean? = null
        private var important: Boolean? = false
        private var readMinusOnly: Boolean? = false
        private var deletable: Boolean? = true
        private var timestamp: OffsetDateTime? = null
        private var subject: String? = null
        private var hasAttachments: Boolean? = false
        private var additions: Map<String, String>? = null

        fun getHasDraft() = hasDraft

        /**
         * The assign methods return Unit and accept null. The matching set methods call them and
         * return this Builder, so calls can be chained.
         */
        fun assignHasDraft(hasDraft: Boolean?) {
            this.hasDraft = hasDraft
        }

        fun setHasDraft(hasDraft: Boolean?) = apply {
            assignHasDraft(hasDraft)
        }

        fun getId() = id

        fun assignId(id: String?) {
            this.id = id
        }

        /**
         * Takes a non-null String. A null id can still be stored through assignId, but build()
         * will then throw.
         */
        fun setId(id: String) = apply {
            assignId(id)
        }

        fun getSender() = sender

        fun assignSender(sender: MessageSender?) {
            this.sender = sender
        }

        fun setSender(sender: MessageSender) = apply {
            assignSender(sender)
        }

        fun getTopic() = topic

        fun assignTopic(topic: Topic?) {
            this.topic = topic
        }

        fun setTopic(topic: Topic) = apply {
            assignTopic(topic)
        }

        fun getBody() = body

        fun assignBody(body: String?) {
            this.body = body
        }

        fun setBody(body: String) = apply {
            assignBody(body)
        }

        fun getRead() = read

        /**
         * Sets if the conversation thread was read
         */
        fun setRead(read: Boolean?) {
            this.read = read
        }

        /**
         * For a non-null argument such as setRead(true), Kotlin picks this overload over the
         * Boolean? one because it is more specific. This one returns the Builder for chaining. A
         * nullable argument goes to the Unit-returning overload instead.
         */
        fun setRead(read: Boolean): Builder = apply {
            this.read = read
        }

        fun getImportant() = important

        /**
         * Sets if the conversation thread is important
         */
        fun setImportant(important: Boolean?) {
            this.important = important
        }

        /**
         * Like setRead, this non-null overload chains. Passing null through the other overload
         * makes build() throw, even though the field starts as false.
         */
        fun setImportant(important: Boolean): Builder = apply {
            this.important = important
        }

        fun getReadMinusOnly() = readMinusOnly

        /**
         * Sets if the conversation thread is read-only
         */
        fun setReadMinusOnly(readMinusOnly: Boolean?) {
            this.readMinusOnly = readMinusOnly
        }

        fun setReadMinusOnly(readMinusOnly: Boolean): Builder = apply {
            this.readMinusOnly = readMinusOnly
        }

        fun getDeletable() = deletable

        /**
         * Sets if the conversation thread is deletable
         */
        fun setDeletable(deletable: Boolean?) {
            this.deletable = deletable
        }

        /**
         * Chaining overload for the deletable flag. Storing null through the Boolean? overload
         * also makes build() fail.
         */
        fun setDeletable(deletable: Boolean): Builder = apply {
            this.deletable = deletable
        }

        fun getTimestamp() = timestamp

        fun assignTimestamp(timestamp: OffsetDateTime?) {
            this.timestamp = timestamp
        }

        fun setTimestamp(timestamp: OffsetDateTime) = apply {
            assignTimestamp(timestamp)
        }

        fun getSubject() = subject

        fun assignSubject(subject: String?) {
            this.subject = subject
        }

        fun setSubject(subject: String?) = apply {
            assignSubject(subject)
        }

        fun getHasAttachments() = hasAttachments

        fun assignHasAttachments(hasAttachments: Boolean?) {
            this.hasAttachments = hasAttachments
        }

        /**
         * Null is accepted and passed through to build() unchanged. It is not replaced by the
         * constructor's false default.
         */
        fun setHasAttachments(hasAttachments: Boolean?) = apply {
            assignHasAttachments(hasAttachments)
        }

        fun getAdditions() = additions

        fun assignAdditions(additions: Map<String, String>?) {
            this.additions = additions
        }

        fun setAdditions(additions: Map<String, String>?) = apply {
            assignAdditions(additions)
        }

        /**
         * The !! on id, sender, topic, body, read, important, readMinusOnly, deletable and
         * timestamp throws NullPointerException for any of them still null. For example, a builder
         * with everything set except read fails here. hasDraft, subject, hasAttachments and
         * additions are passed as they stand.
         */
        @Suppress("LongMethod")
        fun build(): ConversationThread {
            return ConversationThread(
                hasDraft,
                id!!,
                sender!!,
                topic!!,
                body!!,
                read!!,
                important!!,
                readMinusOnly!!,
                deletable!!,
                timestamp!!,
                subject,
                hasAttachments,
                additions
            )
        }
    }
}
