/*
 * Holds one message as read from JSON by a Moshi-generated adapter and passed between Android
 * components as a Parcelable. Five fields are required and non-null. Of the four optional ones,
 * isBodyHtml falls back to false and the rest to null when the JSON omits them. Instances come
 * from the constructor, from Builder, or from the same-named top-level function, which runs an
 * initializer block on a fresh Builder and then calls build(). equals and hashCode read the same
 * nine fields, so instances act as values in sets and map keys.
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
class MessageGetResponseBody(

    @Json(name = "isMyMessage") val isMyMessage: Boolean,

    @Json(name = "id") val id: String,

    @Json(name = "body") val body: String,

    @Json(name = "sender") val sender: MessageSender,

    @Json(name = "createdAt") val createdAt: OffsetDateTime,

    @Json(name = "isBodyHtml") val isBodyHtml: Boolean? = false,

    @Json(name = "recipient") val recipient: String? = null,

    @Json(name = "attachments") val attachments: List<Metadata>? = null,

    @Json(name = "additions") val additions: Map<String, String>? = null

) : Parcelable {

    /**
     * Compares all nine properties; attachments and additions use the collections' own equals, so
     * two lists with equal elements in the same order match even when they are different
     * instances.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MessageGetResponseBody) return false
        return isMyMessage == other.isMyMessage &&
            id == other.id &&
            body == other.body &&
            sender == other.sender &&
            createdAt == other.createdAt &&
            isBodyHtml == other.isBodyHtml &&
            recipient == other.recipient &&
            attachments == other.attachments &&
            additions == other.additions
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, so equal instances always get equal hashes;
        // Objects.hash accepts null optional fields without failing.
        return Objects.hash(isMyMessage, id, body, sender, createdAt, isBodyHtml, recipient, attachments, additions)
    }

    override fun toString(): String {
        return "MessageGetResponseBody(isMyMessage=$isMyMessage,id=$id,body=$body,sender=$sender," +
            "createdAt=$createdAt,isBodyHtml=$isBodyHtml,recipient=$recipient,attachments=$attachments," +
            "additions=$additions)"
    }

    /**
     * Create a new builder.
     */
    class Builder() {
        /**
         * Every builder field starts null except isBodyHtml. build() checks only the five required
         * ones, so fields may be set in any order and any number of times.
         */
        var isMyMessage: Boolean? = null

        var id: String? = null

        var body: String? = null

        var sender: MessageSender? = null

        var createdAt: OffsetDateTime? = null

        /**
         * Starts at false to match the constructor default; a later setIsBodyHtml(null) keeps null
         * rather than reverting to false.
         */
        var isBodyHtml: Boolean? = false

        var recipient: String? = null

        var attachments: List<Metadata>? = null

        var additions: Map<String, String>? = null

        fun setId(id: String): Builder {
            this.id = id
            return this
        }

        fun setBody(body: String): Builder {
            this.body = body
            return this
        }

        fun setSender(sender: MessageSender): Builder {
            this.sender = sender
            return this
        }

        fun setCreatedAt(createdAt: OffsetDateTime): Builder {
            this.createdAt = createdAt
            return this
        }

        fun setIsBodyHtml(isBodyHtml: Boolean?): Builder {
            this.isBodyHtml = isBodyHtml
            return this
        }

        fun setRecipient(recipient: String?): Builder {
            this.recipient = recipient
            return this
        }

        fun setAttachments(attachments: List<Metadata>?): Builder {
            this.attachments = attachments
            return this
        }

        fun setAdditions(additions: Map<String, String>?): Builder {
            this.additions = additions
            return this
        }

        fun setIsMyMessage(isMyMessage: Boolean): Builder {
            this.isMyMessage = isMyMessage
            return this
        }

        /**
         * Build an instance of MessageGetResponseBody by using the builder.
         */
        fun build(): MessageGetResponseBody {
            // The !! assertions throw NullPointerException if isMyMessage, id, body, sender or
            // createdAt is still null; the optional values pass through unchanged, including a
            // null isBodyHtml.
            return MessageGetResponseBody(
                isMyMessage!!,
                id!!,
                body!!,
                sender!!,
                createdAt!!,
                isBodyHtml,
                recipient,
                attachments,
                additions
            )
        }
    }
}

/**
 * Creates a [MessageGetResponseBody] using a builder.
 */
public inline fun MessageGetResponseBody(initializer: MessageGetResponseBody.Builder.() -> Unit):
        MessageGetResponseBody {
    // Example: MessageGetResponseBody { id = "1"; body = "hi" } compiles but throws in build(),
    // because isMyMessage, sender and createdAt were never set.
    return MessageGetResponseBody.Builder().apply(initializer).build()
}
