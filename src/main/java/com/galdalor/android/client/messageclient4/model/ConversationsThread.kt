/*
 * Models a message thread that Moshi reads from and writes to JSON and that Android can pass
 * between components as a Parcelable. Nine of its properties are required, and subject,
 * attachments and additions default to null. The nested Builder holds the same twelve values in
 * nullable fields, so callers can fill them in any order. Its build step then creates the
 * immutable thread and fails if a required value is still null. The top-level DSL function runs
 * that sequence: it makes a new Builder, applies the caller's block to it, then builds.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@JsonClass(generateAdapter = true)
@Parcelize
data class ConversationsThread(

    @Json(name = "messages")
    val messages: List<MessageGetResponseBody>,

    @Json(name = "assignee")
    val assignee: Employee,

    @Json(name = "workflowStatus")
    val workflowStatus: WorkflowStatus,

    @Json(name = "topic")
    val topic: Topic,

    @Json(name = "rootMessageId")
    val rootMessageId: String,

    @Json(name = "read")
    val read: Boolean,

    @Json(name = "important")
    val important: Boolean,

    @Json(name = "read-only")
    val readMinusOnly: Boolean,

    @Json(name = "deletable")
    val deletable: Boolean,

    @Json(name = "subject")
    val subject: String? = null,

    @Json(name = "attachments")
    val attachments: List<Metadata>? = null,

    @Json(name = "additions")
    val additions: Map<String, String>? = null

) : Parcelable {

    /**
     * Hashes the same twelve properties, in declaration order, that the data-class equals
     * compares, so equal threads get equal hashes. The lists and the map contribute by content.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            messages, assignee, workflowStatus, topic, rootMessageId, read, important, readMinusOnly,
            deletable, subject, attachments, additions
        )
    }

    /**
     * Lists every property with no space after the commas, for example
     * ...read=true,important=false..., unlike the default data-class format.
     */
    override fun toString(): String {
        return "ConversationsThread(messages=$messages,assignee=$assignee,workflowStatus=$workflowStatus," +
            "topic=$topic,rootMessageId=$rootMessageId,read=$read,important=$important," +
            "readMinusOnly=$readMinusOnly,deletable=$deletable,subject=$subject," +
            "attachments=$attachments,additions=$additions)"
    }

    class Builder {

        private var messages: List<MessageGetResponseBody>? = null
        private var assignee: Employee? = null
        private var workflowStatus: WorkflowStatus? = null
        private var topic: Topic? = null
        private var rootMessageId: String? = null
        /**
         * The builder has its own defaults: important and readMinusOnly start false and deletable
         * starts true. Like the fields above it, read starts null and must be set before build.
         */
        private var read: Boolean? = null
        private var important: Boolean? = false
        private var readMinusOnly: Boolean? = false
        private var deletable: Boolean? = true
        private var subject: String? = null
        private var attachments: List<Metadata>? = null
        private var additions: Map<String, String>? = null

        /**
         * Each !! throws NullPointerException when its field is null, so a builder missing only
         * read still fails here. The three optional fields pass through unchanged, null included.
         */
        fun build(): ConversationsThread {
            return ConversationsThread(
                messages = messages!!,
                assignee = assignee!!,
                workflowStatus = workflowStatus!!,
                topic = topic!!,
                rootMessageId = rootMessageId!!,
                read = read!!,
                important = important!!,
                readMinusOnly = readMinusOnly!!,
                deletable = deletable!!,
                subject = subject,
                attachments = attachments,
                additions = additions
            )
        }

        /**
         * The getters return the current, possibly null, values, so a caller can inspect partial
         * state before calling build.
         */
        fun getMessages(): List<MessageGetResponseBody>? {
            return messages
        }
        fun getAssignee(): Employee? {
            return assignee
        }
        fun getWorkflowStatus(): WorkflowStatus? {
            return workflowStatus
        }
        fun getTopic(): Topic? {
            return topic
        }
        fun getRootMessageId(): String? {
            return rootMessageId
        }

        fun getRead(): Boolean? {
            return read
        }

        fun getImportant(): Boolean? {
            return important
        }

        fun getReadMinusOnly(): Boolean? {
            return readMinusOnly
        }

        fun getDeletable(): Boolean? {
            return deletable
        }

        fun getSubject(): String? {
            return subject
        }

        fun getAttachments(): List<Metadata>? {
            return attachments
        }

        fun getAdditions(): Map<String, String>? {
            return additions
        }

        /**
         * The assign variants accept null and return nothing, so they can clear a field but cannot
         * be chained. The set variants take non-null values and return this for chaining.
         */
        fun assignMessages(value: List<MessageGetResponseBody>?) {
            this.messages = value
        }
        fun setMessages(value: List<MessageGetResponseBody>): Builder {
            this.messages = value
            return this
        }

        fun assignAssignee(value: Employee?) {
            this.assignee = value
        }
        fun setAssignee(value: Employee): Builder {
            this.assignee = value
            return this
        }
        fun assignWorkflowStatus(value: WorkflowStatus?) {
            this.workflowStatus = value
        }
        fun setWorkflowStatus(value: WorkflowStatus): Builder {
            this.workflowStatus = value
            return this
        }
        fun assignTopic(value: Topic?) {
            this.topic = value
        }
        fun setTopic(value: Topic): Builder {
            this.topic = value
            return this
        }
        fun assignRootMessageId(value: String?) {
            this.rootMessageId = value
        }
        fun setRootMessageId(value: String): Builder {
            this.rootMessageId = value
            return this
        }
        /**
         * The two setRead overloads differ only in nullability. A plain Boolean argument resolves
         * to the chaining overload and a Boolean? argument to this one. On the JVM their
         * parameters become boolean and java.lang.Boolean, so the signatures do not clash.
         */
        fun setRead(value: Boolean?) {
            this.read = value
        }
        fun setRead(value: Boolean): Builder {
            this.read = value
            return this
        }
        /**
         * Passing null here makes build throw, even though important starts out false.
         */
        fun setImportant(value: Boolean?) {
            this.important = value
        }
        fun setImportant(value: Boolean): Builder {
            this.important = value
            return this
        }
        fun setReadMinusOnly(value: Boolean?) {
            this.readMinusOnly = value
        }
        fun setReadMinusOnly(value: Boolean): Builder {
            this.readMinusOnly = value
            return this
        }
        /**
         * Setting null removes the true default and makes build throw.
         */
        fun setDeletable(value: Boolean?) {
            this.deletable = value
        }

        fun setDeletable(value: Boolean): Builder {
            this.deletable = value
            return this
        }

        fun assignSubject(value: String?) {
            this.subject = value
        }
        /**
         * Unlike the required fields, subject, attachments and additions can be chained with null,
         * since the thread accepts null for them.
         */
        fun setSubject(value: String?): Builder {
            this.subject = value
            return this
        }

        fun assignAttachments(value: List<Metadata>?) {
            this.attachments = value
        }
        fun setAttachments(value: List<Metadata>?): Builder {
            this.attachments = value
            return this
        }

        fun assignAdditions(value: Map<String, String>?) {
            this.additions = value
        }
        fun setAdditions(value: Map<String, String>?): Builder {
            this.additions = value
            return this
        }
    }
}

/**
 * Kotlin DSL for [ConversationsThread].
 *
 * @see [ConversationsThread.Builder].
 */
public fun ConversationsThread(initializer: ConversationsThread.Builder.() -> Unit): ConversationsThread =
    ConversationsThread.Builder().apply(initializer).build()
