/*
 * Holds one conversation thread as an immutable Parcelable object: its messages, topic, subject,
 * permission flags and optional draft reply. It can only be created through its Builder because
 * the constructor is private. build() enforces the four required values and passes all seven into
 * the constructor, and the Parcelize plugin generates the parcel code from the primary
 * constructor's properties. equals and hashCode are hand-written over the same seven fields, and
 * they treat a null draft as an ordinary value.
 */
package com.galdalor.engagementchannels.messages.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This class holds information about conversation thread: conversation id, messages, topic type, conversation subject, is
 * conversation deletable/read only, draft reply
 */
@Parcelize
class ConversationThread private constructor(
    val id: String,
    val messages: List<Message>,
    val topic: Topic,
    val subject: String,
    val isDeletable: Boolean,
    val isReadOnly: Boolean,
    val draft: ConversationDraft?
) : Parcelable {

    /**
     * id, messages, topic and subject start as null to mark them unset. Both flags default to
     * false, and draft stays null unless setDraft is called or the property is assigned.
     */
    class Builder {
        var id: String? = null
        var messages: List<Message>? = null
        var topic: Topic? = null
        var subject: String? = null
        var isDeletable: Boolean = false
        var isReadOnly: Boolean = false
        var draft: ConversationDraft? = null

        fun setId(id: String): Builder = apply {
            this.id = id
        }

        fun setMessages(messages: List<Message>): Builder = apply {
            this.messages = messages
        }

        fun setTopic(topic: Topic): Builder = apply {
            this.topic = topic
        }

        fun setSubject(subject: String): Builder = apply {
            this.subject = subject
        }

        /**
         * Accepts only a non-null draft, so clearing a draft requires assigning the draft property
         * directly.
         */
        fun setDraft(draft: ConversationDraft): Builder = apply {
            this.draft = draft
        }

        /**
         * Throws IllegalStateException with one shared message if any of the four required fields
         * is missing, so the failing field is not named. A missing draft is allowed and is passed
         * through as null.
         */
        fun build(): ConversationThread = ConversationThread(
            id ?: error("Required value was null."),
            messages ?: error("Required value was null."),
            topic ?: error("Required value was null."),
            subject ?: error("Required value was null."),
            isDeletable,
            isReadOnly,
            draft
        )

        fun setIsDeletable(isDeletable: Boolean): Builder = apply {
            this.isDeletable = isDeletable
        }

        fun setIsReadOnly(isReadOnly: Boolean): Builder = apply {
            this.isReadOnly = isReadOnly
        }
    }

    /**
     * Returning 0 reports that the parceled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ConversationThread) return false

        if (id != other.id) return false
        // List equality compares element by element in order, so the same messages in a different
        // order make two threads unequal.
        if (messages != other.messages) return false
        if (topic != other.topic) return false
        if (subject != other.subject) return false
        if (isDeletable != other.isDeletable) return false
        if (isReadOnly != other.isReadOnly) return false
        if (draft != other.draft) return false

        return true
    }

    /**
     * Uses 0 for a null draft so that a thread without a draft still hashes. For example, if the
     * running value after subject is R, it becomes 31R+1 when isDeletable is true, then 961R+31
     * when isReadOnly is false.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + messages.hashCode()
        result = 31 * result + topic.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + (if (isDeletable) 1 else 0)
        result = 31 * result + (if (isReadOnly) 1 else 0)
        result = 31 * result + (draft?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConversationThread(id=$id, messages=$messages, topic=$topic, subject=$subject, " +
            "isDeletable=$isDeletable, isReadOnly=$isReadOnly, draft=$draft)"
    }
}
