/*
 * Models one draft as returned by a drafts request, with Moshi JSON and Parcelable support. id and
 * timestamp are required and have no default. hasAttachments defaults to false but can also be set
 * to null, and the remaining fields default to null. The Builder keeps every field nullable so it
 * can be filled in any order, and build() checks the required ones, whether it is called directly
 * or through the top-level lambda function.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.time.OffsetDateTime
import java.util.Objects

@Parcelize
@JsonClass(generateAdapter = true)
class MessageDraftsGetResponseBody (

    @Json(name = "hasAttachments")
    val hasAttachments: kotlin.Boolean? = false,

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "timestamp")
    val timestamp: OffsetDateTime,

    @Json(name = "body")
    val body: kotlin.String? = null,

    @Json(name = "subject")
    val subject: kotlin.String? = null,

    @Json(name = "topic")
    val topic: Topic? = null,

    @Json(name = "conversationId")
    val conversationId: kotlin.String? = null,

    @Json(name = "additions")
    val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

) : Parcelable {

    /**
     * Compares all eight fields with ==; an object of another type fails the safe cast and gives
     * false.
     */
    override fun equals(other: Any?): Boolean {
        val that = other as? MessageDraftsGetResponseBody ?: return false
        return hasAttachments == that.hasAttachments &&
            id == that.id &&
            timestamp == that.timestamp &&
            body == that.body &&
            subject == that.subject &&
            topic == that.topic &&
            conversationId == that.conversationId &&
            additions == that.additions
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals compares.
        return Objects.hash(hasAttachments, id, timestamp, body, subject, topic, conversationId, additions)
    }

    override fun toString(): String {
        return "MessageDraftsGetResponseBody(hasAttachments=$hasAttachments,id=$id,timestamp=$timestamp,body=$body,subject=$subject,topic=$topic,conversationId=$conversationId,additions=$additions)"
    }

    /**
     * Starts with the same defaults as the constructor, but id and timestamp begin as null until
     * they are set.
     */
    class Builder internal constructor() {
        var hasAttachments: kotlin.Boolean? = false
        var id: kotlin.String? = null
        var timestamp: OffsetDateTime? = null
        var body: kotlin.String? = null
        var subject: kotlin.String? = null
        var topic: Topic? = null
        var conversationId: kotlin.String? = null
        var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

        fun setHasAttachments(hasAttachments: kotlin.Boolean?) = apply { this.hasAttachments = hasAttachments }
        fun setId(id: kotlin.String) = apply { this.id = id }
        fun setTimestamp(timestamp: OffsetDateTime) = apply { this.timestamp = timestamp }
        fun setBody(body: kotlin.String?) = apply { this.body = body }
        fun setSubject(subject: kotlin.String?) = apply { this.subject = subject }
        fun setTopic(topic: Topic?) = apply { this.topic = topic }
        fun setConversationId(conversationId: kotlin.String?) = apply { this.conversationId = conversationId }
        fun setAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?) = apply { this.additions = additions }

        /**
         * Throws NullPointerException from !! when setId or setTimestamp was never called; a null
         * hasAttachments is passed through as is.
         */
        fun build() = MessageDraftsGetResponseBody(
            hasAttachments, id!!, timestamp!!, body, subject, topic, conversationId, additions
        )
    }
}

/**
 * Creates a Builder, runs init on it and builds the result, so init must set id and timestamp or
 * the call throws.
 */
public fun MessageDraftsGetResponseBody(`init`: MessageDraftsGetResponseBody.Builder.() -> Unit): MessageDraftsGetResponseBody =
    MessageDraftsGetResponseBody.Builder().apply(`init`).build()
