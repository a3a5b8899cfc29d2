/*
 * Models one message as a Parcelable value, so it can travel in Android bundles; @Parcelize
 * generates the parceling code. Instances come only from Builder. The Builder's fields are
 * nullable, so they can be set in any order, and build then checks that the required ones were
 * given.
 */
package com.galdalor.engagementchannels.messages.dto

import android.os.Parcelable
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Message private constructor(
    val id: String,
    val sender: Sender,
    val isMyMessage: Boolean,
    val body: String,
    val createdAt: Date,
    val isBodyHtml: Boolean,
    val attachments: List<Attachment>
) : Parcelable {
    class Builder {

        var id: String? = null

        var sender: Sender? = null

        /**
         * Kept nullable so that a flag never set can be told apart from false when build checks
         * it.
         */
        var isMyMessage: Boolean? = null

        var body: String? = null

        var createdAt: Date? = null

        var isBodyHtml: Boolean? = null

        /**
         * Defaults to an empty list, so a message with no attachments needs no setter call.
         */
        var attachments: List<Attachment> = emptyList()

        fun setId(id: String) = apply { this.id = id }

        fun setSender(sender: Sender) = apply { this.sender = sender }

        fun setIsMyMessage(isMyMessage: Boolean) = apply { this.isMyMessage = isMyMessage }

        fun setBody(body: String) = apply { this.body = body }

        fun setCreatedAt(createdAt: Date) = apply { this.createdAt = createdAt }

        fun setIsBodyHtml(isBodyHtml: Boolean) = apply { this.isBodyHtml = isBodyHtml }

        fun setAttachments(attachments: List<Attachment>) =
            apply { this.attachments = attachments }

        /**
         * checkNotNull throws IllegalStateException if any of the six required fields was never
         * set. For example, a Builder given everything but createdAt fails here.
         */
        fun build() = Message(
            id = checkNotNull(id),
            sender = checkNotNull(sender),
            isMyMessage = checkNotNull(isMyMessage),
            body = checkNotNull(body),
            createdAt = checkNotNull(createdAt),
            isBodyHtml = checkNotNull(isBodyHtml),
            attachments = attachments
        )
    }
}
