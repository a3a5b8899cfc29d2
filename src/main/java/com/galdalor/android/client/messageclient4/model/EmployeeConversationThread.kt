/*
 * Holds one conversation thread as an immutable value that Moshi can read from and write to JSON
 * through a generated adapter and that Android can pass in a Parcel. It nests a Client, an
 * optional assigned Employee, a MessageSender and a Topic next to the message fields. The
 * constructor is internal, so code outside the module fills a Builder, directly or through the DSL
 * function at the end, and calls build. Equality, hashing and toString all cover the same fourteen
 * fields.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * The JSON key read-only maps to readMinusOnly, and every other key uses its property name. When
 * the constructor is called without them, assignee, subject and additions default to null and
 * hasAttachments defaults to false.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class EmployeeConversationThread internal constructor(
    @Json(name = "client") public val client: Client,
    @Json(name = "assignee") public val assignee: Employee? = null,
    @Json(name = "id") public val id: String,
    @Json(name = "sender") public val sender: MessageSender,
    @Json(name = "topic") public val topic: Topic,
    @Json(name = "body") public val body: String,
    @Json(name = "read") public val read: Boolean,
    @Json(name = "important") public val important: Boolean,
    @Json(name = "read-only") public val readMinusOnly: Boolean,
    @Json(name = "deletable") public val deletable: Boolean,
    @Json(name = "timestamp") public val timestamp: OffsetDateTime,
    @Json(name = "subject") public val subject: String? = null,
    @Json(name = "hasAttachments") public val hasAttachments: Boolean? = false,
    @Json(name = "additions") public val additions: Map<String, String>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Timestamps are compared with OffsetDateTime equality, which also checks the offset, so
     * 10:00Z and 12:00+02:00 make two threads unequal even though they are the same instant. The
     * additions maps are compared by their contents.
     */
    override fun equals(other: Any?): Boolean {
        return (other is EmployeeConversationThread) &&
            client == other.client &&
            assignee == other.assignee &&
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

    /**
     * Hashes exactly the fields that equals compares, so equal threads always give equal hash
     * codes.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            client,
            assignee,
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
            additions,
        )
    }

    /**
     * Prints every field in declaration order, and a null field appears as the text null.
     */
    override fun toString(): String {
        return "EmployeeConversationThread(" +
            "client=" + client + "," +
            "assignee=" + assignee + "," +
            "id=" + id + "," +
            "sender=" + sender + "," +
            "topic=" + topic + "," +
            "body=" + body + "," +
            "read=" + read + "," +
            "important=" + important + "," +
            "readMinusOnly=" + readMinusOnly + "," +
            "deletable=" + deletable + "," +
            "timestamp=" + timestamp + "," +
            "subject=" + subject + "," +
            "hasAttachments=" + hasAttachments + "," +
            "additions=" + additions + ")"
    }

    /**
     * important and readMinusOnly start as false and deletable starts as true, so build succeeds
     * without calling their setters. client, id, sender, topic, body, read and timestamp start as
     * null and must be set.
     */
    public class Builder public constructor() {
        public var client: Client? = null

        public var assignee: Employee? = null

        public var id: String? = null

        public var sender: MessageSender? = null

        public var topic: Topic? = null

        public var body: String? = null

        public var read: Boolean? = null

        public var important: Boolean? = false

        public var readMinusOnly: Boolean? = false

        public var deletable: Boolean? = true

        public var timestamp: OffsetDateTime? = null

        public var subject: String? = null

        public var hasAttachments: Boolean? = false

        public var additions: Map<String, String>? = null

        public fun setClient(client: Client): Builder = apply { this.client = client }

        public fun setAssignee(assignee: Employee?): Builder = apply { this.assignee = assignee }

        public fun setId(id: String): Builder = apply { this.id = id }

        public fun setSender(sender: MessageSender): Builder = apply { this.sender = sender }

        public fun setTopic(topic: Topic): Builder = apply { this.topic = topic }

        public fun setBody(body: String): Builder = apply { this.body = body }

        public fun setRead(read: Boolean): Builder = apply { this.read = read }

        public fun setImportant(important: Boolean): Builder =
            apply {
                this.important = important
            }

        public fun setReadMinusOnly(readMinusOnly: Boolean): Builder =
            apply {
                this.readMinusOnly = readMinusOnly
            }

        public fun setDeletable(deletable: Boolean): Builder = apply { this.deletable = deletable }

        public fun setTimestamp(timestamp: OffsetDateTime): Builder =
            apply {
                this.timestamp = timestamp
            }

        public fun setSubject(subject: String?): Builder = apply { this.subject = subject }

        /**
         * This setter accepts null, and build passes it through unchanged, so the thread then
         * holds null instead of the constructor default false.
         */
        public fun setHasAttachments(hasAttachments: Boolean?): Builder =
            apply {
                this.hasAttachments = hasAttachments
            }

        public fun setAdditions(additions: Map<String, String>?): Builder =
            apply {
                this.additions = additions
            }

        /**
         * Throws NullPointerException at the first unset required value, checked in parameter
         * order; for example, with only client and id set it fails on sender. The defaulted flags
         * also fail here if null was assigned through their public vars. assignee, subject,
         * hasAttachments and additions pass through without any check.
         */
        public fun build(): EmployeeConversationThread =
            EmployeeConversationThread(
                client!!,
                assignee,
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
                additions,
            )
    }
}

/**
 * Applies the initializer to a fresh Builder and then builds it, so any required property left
 * unset makes the call throw.
 */
fun EmployeeConversationThread(initializer: EmployeeConversationThread.Builder.() -> Unit): EmployeeConversationThread = EmployeeConversationThread.Builder().apply(initializer).build()
