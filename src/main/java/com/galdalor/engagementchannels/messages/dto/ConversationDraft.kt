/*
 * Parcelable message draft with a required id and timestamp, an optional body and a list of
 * Attachment values. writeToParcel writes the attachment count and then each attachment's fields
 * inline. CREATOR reads that count back and calls Attachment.CREATOR that many times. The two
 * methods must stay in step with each other and with Attachment's own field order.
 */
package com.galdalor.engagementchannels.messages.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Message draft preserving some input fields
 */
class ConversationDraft private constructor(
    val id: String,

    val timestamp: Date,

    val body: String?,

    val attachments: List<Attachment>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(timestamp)
        parcel.writeString(body)
        // The count prefix tells createFromParcel how many attachment records follow. For two
        // attachments the parcel holds 2 followed by two groups of id, filename, size and
        // createdAt.
        parcel.writeInt(attachments.size)
        // No class name or type marker is written, which is why the reading side calls
        // Attachment.CREATOR directly.
        attachments.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ConversationDraft &&
                id == other.id &&
                timestamp == other.timestamp &&
                body == other.body &&
                attachments == other.attachments
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + timestamp.hashCode()
        // A null body contributes 0, so two drafts with null bodies hash alike, just as equals
        // treats them as equal.
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + attachments.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConversationDraft(id=$id, timestamp=$timestamp, body=$body, attachments=$attachments)"
    }

    class Builder {

        // Property setters get their own JVM names so they don't clash with the fluent setters.
        @set:JvmName("setIdProperty")
        var id: String? = null
        @set:JvmName("setTimestampProperty")
        var timestamp: Date? = null
        @set:JvmName("setBodyProperty")
        var body: String? = null
        @set:JvmName("setAttachmentsProperty")
        var attachments: List<Attachment> = emptyList()

        fun setId(id: String) = apply {
            this.id = id
        }

        fun setTimestamp(timestamp: Date) = apply {
            this.timestamp = timestamp
        }

        fun setBody(body: String) = apply {
            this.body = body
        }

        fun setAttachments(attachments: List<Attachment>) = apply {
            this.attachments = attachments
        }

        /**
         * Only id and timestamp are required. body stays null if setBody is never called, and
         * attachments stay empty.
         */
        fun build() = ConversationDraft(
            id = id ?: throw IllegalStateException("Required value was null."),
            timestamp = timestamp ?: throw IllegalStateException("Required value was null."),
            body = body,
            attachments = attachments
        )
    }

    companion object CREATOR : Parcelable.Creator<ConversationDraft> {

        override fun createFromParcel(parcel: Parcel): ConversationDraft {
            val id = parcel.readString()!!
            val timestamp = parcel.readSerializable() as Date
            // Read without !! because writeToParcel may have written a null body.
            val body = parcel.readString()
            val attachmentSize = parcel.readInt()
            // The list is sized from the count read just before, then filled by reading exactly
            // that many attachments.
            val attachments = ArrayList<Attachment>(attachmentSize)
            repeat(attachmentSize) {
                attachments.add(Attachment.CREATOR.createFromParcel(parcel))
            }

            return ConversationDraft(
                id = id,
                timestamp = timestamp,
                body = body,
                attachments = attachments
            )
        }

        override fun newArray(size: Int): Array<ConversationDraft?> {
            return arrayOfNulls(size)
        }
    }
}
