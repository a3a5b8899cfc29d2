/*
 * Models a message draft with an id, a timestamp, an optional body, subject, topic and
 * conversation id, and a list of attachments, and lets Android parcel it. Instances come only from
 * Builder, either directly or through the top-level Draft function, which runs a configuration
 * block on a new Builder. build requires the id and timestamp to be set. writeToParcel and
 * Creator.createFromParcel must write and read the fields in exactly the same order, with an int
 * flag before the optional topic and an int count before the attachments.
 */
package com.galdalor.engagementchannels.messages.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Draft private constructor(
    val id: String,
    val timestamp: Date,
    val body: String?,
    val subject: String?,
    val topic: Topic?,
    val conversationId: String?,
    val attachments: List<Attachment>
) : Parcelable {

    /**
     * Reports no special contents flags for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeSerializable(timestamp)
            writeString(body)
            writeString(subject)
            // Writes a 0 or 1 presence flag before the topic, because a null topic cannot be
            // written through Topic's own writeToParcel. The reader checks this flag before it
            // tries to read a topic.
            if (topic == null) {
                writeInt(0)
            } else {
                writeInt(1)
                topic.writeToParcel(this, 0)
            }
            writeString(conversationId)

            // The count goes first so the Creator knows how many attachments to read back.
            writeInt(attachments.size)
            attachments.forEach {
                it.writeToParcel(this, 0)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Draft &&
            id == other.id &&
            timestamp == other.timestamp &&
            body == other.body &&
            subject == other.subject &&
            topic == other.topic &&
            conversationId == other.conversationId &&
            attachments == other.attachments
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (topic?.hashCode() ?: 0)
        result = 31 * result + (conversationId?.hashCode() ?: 0)
        result = 31 * result + attachments.hashCode()
        return result
    }

    override fun toString(): String =
        "Draft(id=$id, timestamp=$timestamp, body=$body, subject=$subject, topic=$topic, " +
            "conversationId=$conversationId, attachments=$attachments)"

    class Creator : Parcelable.Creator<Draft> {
        /**
         * Reads the fields in the same order writeToParcel wrote them. Changing one method without
         * the other shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): Draft {
            return Draft(
                id = parcel.readString(),
                timestamp = parcel.readSerializable() as Date,
                body = parcel.readString(),
                subject = parcel.readString(),
                topic = if (parcel.readInt() == 0) {
                    null
                } else {
                    kotlinx.parcelize.parcelableCreator<Topic>().createFromParcel(parcel)
                },
                conversationId = parcel.readString(),
                attachments = parcel.readInt().let { size ->
                    ArrayList<Attachment>(size).apply {
                        // Runs once for each counted attachment. For example, a count of 2 gives i
                        // = 2 and then 1, so two attachments are read, and a count of 0 reads
                        // none.
                        for (i in size downTo 1) {
                            add(Attachment.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Draft?> = arrayOfNulls(size)
    }

    class Builder {
        var id: String? = null
        var timestamp: Date? = null
        var body: String? = null
        var subject: String? = null
        var topic: Topic? = null
        var conversationId: String? = null
        /**
         * Defaults to an empty list so build succeeds without setAttachments. Body, subject, topic
         * and conversation id stay null unless they are set.
         */
        var attachments: List<Attachment> = emptyList()

        fun setId(id: String): Builder = apply { this.id = id }

        fun setTimestamp(timestamp: Date): Builder = apply { this.timestamp = timestamp }

        fun setBody(body: String): Builder = apply { this.body = body }

        fun setSubject(subject: String): Builder = apply { this.subject = subject }

        fun setTopic(topic: Topic): Builder = apply { this.topic = topic }

        fun setConversationId(conversationId: String): Builder = apply { this.conversationId = conversationId }

        fun setAttachments(attachments: List<Attachment>): Builder = apply { this.attachments = attachments }

        /**
         * checkNotNull throws IllegalStateException when the id or timestamp was never set. The
         * other fields pass through unchanged.
         */
        fun build(): Draft = Draft(
            id = checkNotNull(id),
            timestamp = checkNotNull(timestamp),
            body = body,
            subject = subject,
            topic = topic,
            conversationId = conversationId,
            attachments = attachments
        )
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}

fun Draft(init: Draft.Builder.() -> Unit): Draft = Draft.Builder().apply(init).build()
