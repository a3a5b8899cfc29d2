/*
 * Holds an immutable snapshot of one conversation's summary fields, and can only be created
 * through its mutable Builder because the primary constructor is private. Callers set values on
 * the Builder, either with chained setters or by writing its properties, and then build() checks
 * the seven required values and passes all nine into the constructor. equals, hashCode and
 * toString are written by hand over the same nine fields, so two instances built from equal inputs
 * compare equal.
 */
package com.galdalor.engagementchannels.messages.dto

import java.util.Date

/**
 * This class holds information about conversation: conversation id, sender, is read status, subject, body, timestamp, topic type, has attachments,
 * has draft
 */
class ConversationInfo private constructor(
    val id: String,
    val sender: Sender,
    val isRead: Boolean,
    val subject: String,
    val body: String,
    val timestamp: Date,
    val topic: Topic,
    val hasAttachments: Boolean,
    val hasDraft: Boolean
) {

    /**
     * Holds partial state between setter calls. The seven required fields start as null to mark
     * them unset, while the two flags default to false. build() does not clear this state, so one
     * Builder can produce several instances.
     */
    class Builder {
        var id: String? = null
        var isRead: Boolean? = null
        var sender: Sender? = null
        var subject: String? = null
        var topic: Topic? = null
        var body: String? = null
        var timestamp: Date? = null
        /**
         * Because the flags default to false, an omitted setHasAttachments or setHasDraft call
         * builds a conversation without attachments or draft instead of failing.
         */
        var hasAttachments: Boolean = false
        var hasDraft: Boolean = false

        /**
         * Each setter returns this same Builder through apply, so calls chain, as in
         * Builder().setId(x).setSender(s) and so on up to build().
         */
        fun setId(id: String): Builder = apply {
            this.id = id
        }

        fun setSender(sender: Sender): Builder = apply {
            this.sender = sender
        }

        fun setIsRead(isRead: Boolean): Builder = apply {
            this.isRead = isRead
        }

        fun setSubject(subject: String): Builder = apply {
            this.subject = subject
        }

        fun setTopic(topic: Topic): Builder = apply {
            this.topic = topic
        }

        fun setBody(body: String): Builder = apply {
            this.body = body
        }

        fun setTimestamp(timestamp: Date): Builder = apply {
            this.timestamp = timestamp
        }

        fun setHasAttachments(hasAttachments: Boolean): Builder = apply {
            this.hasAttachments = hasAttachments
        }

        fun setHasDraft(hasDraft: Boolean): Builder = apply {
            this.hasDraft = hasDraft
        }

        /**
         * Throws IllegalStateException with one shared message whichever required field is
         * missing, so the message does not name the field. For example, a Builder with everything
         * set except timestamp throws here. isRead has no default, so read status must always be
         * set explicitly, unlike the two flags.
         */
        fun build(): ConversationInfo = ConversationInfo(
            id ?: error("Required value was null."),
            sender ?: error("Required value was null."),
            isRead ?: error("Required value was null."),
            subject ?: error("Required value was null."),
            body ?: error("Required value was null."),
            timestamp ?: error("Required value was null."),
            topic ?: error("Required value was null."),
            hasAttachments,
            hasDraft
        )
    }

    /**
     * Checks identity first as a shortcut, then compares the fields in order and returns false at
     * the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ConversationInfo) return false

        if (id != other.id) return false
        if (sender != other.sender) return false
        if (isRead != other.isRead) return false
        if (subject != other.subject) return false
        if (body != other.body) return false
        // Date equality compares the millisecond instant, so two distinct Date objects for the
        // same moment match.
        if (timestamp != other.timestamp) return false
        if (topic != other.topic) return false
        if (hasAttachments != other.hasAttachments) return false
        if (hasDraft != other.hasDraft) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 and mapping booleans to 1 or
     * 0. Any field added to equals must also be added here so that equal objects keep equal
     * hashes. Int arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + (if (isRead) 1 else 0)
        result = 31 * result + subject.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + topic.hashCode()
        result = 31 * result + (if (hasAttachments) 1 else 0)
        result = 31 * result + (if (hasDraft) 1 else 0)
        return result
    }

    /**
     * Includes the full body text, so logging an instance writes out the message content.
     */
    override fun toString(): String {
        return "ConversationInfo(id=$id, sender=$sender, isRead=$isRead, subject=$subject, body=$body, " +
            "timestamp=$timestamp, topic=$topic, hasAttachments=$hasAttachments, hasDraft=$hasDraft)"
    }
}
