/*
 * Holds the same message fields as MessageGetResponseBody except isMyMessage, with the same JSON
 * names, defaults, Parcelable support and builder flow. Moshi reads it through a generated
 * adapter. Four fields are required, and the four optional ones fall back to false or null when
 * absent. The Builder gathers nullable values in any order, build() enforces the required ones,
 * and the top-level function of the same name wraps that sequence around an initializer block.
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
class MessageGetResponseBodyAllOf(

    @Json(name = "id") val id: String,

    @Json(name = "body") val body: String,

    @Json(name = "sender") val sender: MessageSender,

    @Json(name = "createdAt") val createdAt: OffsetDateTime,

    @Json(name = "isBodyHtml") val isBodyHtml: Boolean? = false,

    @Json(name = "recipient") val recipient: String? = null,

    @Json(name = "attachments") val attachments: List<Metadata>? = null,

    @Json(name = "additions") val additions: Map<String, String>? = null

) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (other !is MessageGetResponseBodyAllOf) return false
        // Structural comparison over all eight properties. Because of the type check, an instance
        // never equals a MessageGetResponseBody, even one with identical shared fields.
        return id == other.id &&
            body == other.body &&
            sender == other.sender &&
            createdAt == other.createdAt &&
            isBodyHtml == other.isBodyHtml &&
            recipient == other.recipient &&
            attachments == other.attachments &&
            additions == other.additions
    }

    override fun hashCode(): Int {
        // Uses the same eight fields as equals, which keeps the equals/hashCode contract.
        return Objects.hash(id, body, sender, createdAt, isBodyHtml, recipient, attachments, additions)
    }

    override fun toString(): String {
        return "MessageGetResponseBodyAllOf(id=$id,body=$body,sender=$sender,createdAt=$createdAt," +
            "isBodyHtml=$isBodyHtml,recipient=$recipient,attachments=$attachments,additions=$additions)"
    }

    /**
     * Create a new builder.
     */
    class Builder() {
        /**
         * Only id, body, sender and createdAt must be non-null by build(); the other fields may
         * stay at their starting values.
         */
        var id: String? = null

        var body: String? = null

        var sender: MessageSender? = null

        var createdAt: OffsetDateTime? = null

        /**
         * Defaults to false like the constructor parameter; passing null through setIsBodyHtml
         * stores null, and build() forwards it as is.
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

        /**
         * Build an instance of MessageGetResponseBodyAllOf by using the builder.
         */
        fun build(): MessageGetResponseBodyAllOf {
            // Throws NullPointerException when id, body, sender or createdAt is unset; the
            // optional fields are forwarded without checks.
            return MessageGetResponseBodyAllOf(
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
 * Creates a [MessageGetResponseBodyAllOf] using a builder.
 */
public inline fun MessageGetResponseBodyAllOf(initializer: MessageGetResponseBodyAllOf.Builder.() -> Unit):
        MessageGetResponseBodyAllOf {
    // apply runs the initializer with the fresh Builder as receiver, so the block may assign the
    // public vars or call the setters; build() then validates the result.
    return MessageGetResponseBodyAllOf.Builder().apply(initializer).build()
}
