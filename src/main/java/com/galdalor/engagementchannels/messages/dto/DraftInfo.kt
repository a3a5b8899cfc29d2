/*
 * Models a summary of a message draft that records only whether attachments exist, rather than
 * holding them, and lets Android parcel it. It is created only through Builder or the top-level
 * DraftInfo function, which applies a configuration block, and build requires an id and a
 * timestamp. The parcel layout written by writeToParcel and read by Creator.createFromParcel must
 * keep the same field order, including the int flags for hasAttachments and the optional topic.
 */
package com.galdalor.engagementchannels.messages.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class DraftInfo private constructor(
    val id: String,
    val timestamp: Date,
    val hasAttachments: Boolean,
    val body: String?,
    val subject: String?,
    val topic: Topic?,
    val conversationId: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeSerializable(timestamp)
            // Stores the flag as an int, 1 for true and 0 for false. The Creator reads any nonzero
            // value back as true.
            writeInt(if (hasAttachments) 1 else 0)
            writeString(body)
            writeString(subject)
            // A 0 marks a null topic and a 1 marks a present one, so the reader knows whether a
            // Topic follows in the parcel.
            if (topic == null) {
                writeInt(0)
            } else {
                writeInt(1)
                topic.writeToParcel(this, 0)
            }
            writeString(conversationId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DraftInfo &&
            id == other.id &&
            timestamp == other.timestamp &&
            hasAttachments == other.hasAttachments &&
            body == other.body &&
            subject == other.subject &&
            topic == other.topic &&
            conversationId == other.conversationId
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + timestamp.hashCode()
        // Folds the boolean in as 1 or 0. For example, with id hash h and timestamp hash t, the
        // running value becomes 31 * (31 * h + t) + 1 when attachments exist.
        result = 31 * result + (if (hasAttachments) 1 else 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (topic?.hashCode() ?: 0)
        result = 31 * result + (conversationId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "DraftInfo(id=$id, timestamp=$timestamp, hasAttachments=$hasAttachments, body=$body, " +
            "subject=$subject, topic=$topic, conversationId=$conversationId)"

    class Creator : Parcelable.Creator<DraftInfo> {
        override fun createFromParcel(parcel: Parcel): DraftInfo {
            // The field order here must mirror writeToParcel exactly: id, timestamp, attachment
            // flag, body, subject, topic flag and topic, then conversation id.
            return DraftInfo(
                id = parcel.readString(),
                timestamp = parcel.readSerializable() as Date,
                hasAttachments = parcel.readInt() != 0,
                body = parcel.readString(),
                subject = parcel.readString(),
                topic = if (parcel.readInt() == 0) {
                    null
                } else {
                    kotlinx.parcelize.parcelableCreator<Topic>().createFromParcel(parcel)
                },
                conversationId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DraftInfo?> = arrayOfNulls(size)
    }

    class Builder {
        var id: String? = null
        var timestamp: Date? = null
        /**
         * Defaults to false, so a draft built without calling setHasAttachments is reported as
         * having no attachments.
         */
        var hasAttachments = false
        var body: String? = null
        var subject: String? = null
        var topic: Topic? = null
        var conversationId: String? = null

        fun setId(id: String): Builder = apply { this.id = id }

        fun setTimestamp(timestamp: Date): Builder = apply { this.timestamp = timestamp }

        fun setHasAttachments(hasAttachments: Boolean): Builder = apply { this.hasAttachments = hasAttachments }

        fun setBody(body: String): Builder = apply { this.body = body }

        fun setSubject(subject: String): Builder = apply { this.subject = subject }

        fun setTopic(topic: Topic): Builder = apply { this.topic = topic }

        fun setConversationId(conversationId: String): Builder = apply { this.conversationId = conversationId }

        /**
         * Throws IllegalStateException through checkNotNull if the id or timestamp is missing.
         * Nullable fields stay null when they are not set.
         */
        fun build(): DraftInfo = DraftInfo(
            id = checkNotNull(id),
            timestamp = checkNotNull(timestamp),
            hasAttachments = hasAttachments,
            body = body,
            subject = subject,
            topic = topic,
            conversationId = conversationId
        )
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}

fun DraftInfo(init: DraftInfo.Builder.() -> Unit): DraftInfo = DraftInfo.Builder().apply(init).build()
