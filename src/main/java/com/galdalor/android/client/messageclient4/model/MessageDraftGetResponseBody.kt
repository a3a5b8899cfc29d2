/*
 * Holds one message draft with a required id and timestamp and six optional fields that default to
 * null. Moshi reads and writes it through the generated adapter, and Parcelize lets Android pass
 * it between components as a Parcelable. A nested Builder offers a mutable, chainable way to
 * assemble an instance, and it checks the two required fields only when build runs. Equality,
 * hashing and the string form all cover the same eight properties.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@JsonClass(generateAdapter = true)
@Parcelize
class MessageDraftGetResponseBody(
    @Json(name = "attachments")
    val attachments: kotlin.collections.List<Metadata>? = null,

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "timestamp")
    val timestamp: java.time.OffsetDateTime,

    @Json(name = "body")
    val body: kotlin.String? = null,

    @Json(name = "subject")
    val subject: kotlin.String? = null,

    @Json(name = "topic")
    val topic: Topic? = null,

    @Json(name = "conversationId")
    val conversationId: kotlin.String? = null,

    @Json(name = "additions")
    val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,
) : Parcelable {

    /**
     * Collects values in nullable properties so fields can be set in any order, and nothing is
     * checked until build runs.
     */
    class Builder {
        // The void property setters are hidden from Java, which uses the chaining setters below
        @set:JvmSynthetic
        var attachments: kotlin.collections.List<Metadata>? = null
        @set:JvmSynthetic
        var id: kotlin.String? = null
        @set:JvmSynthetic
        var timestamp: java.time.OffsetDateTime? = null
        @set:JvmSynthetic
        var body: kotlin.String? = null
        @set:JvmSynthetic
        var subject: kotlin.String? = null
        @set:JvmSynthetic
        var topic: Topic? = null
        @set:JvmSynthetic
        var conversationId: kotlin.String? = null
        @set:JvmSynthetic
        var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        fun setAttachments(attachments: kotlin.collections.List<Metadata>?) = apply { this.attachments = attachments }
        fun setId(id: kotlin.String) = apply { this.id = id }
        fun setTimestamp(timestamp: java.time.OffsetDateTime) = apply { this.timestamp = timestamp }
        fun setBody(body: kotlin.String?) = apply { this.body = body }
        fun setSubject(subject: kotlin.String?) = apply { this.subject = subject }
        fun setTopic(topic: Topic?) = apply { this.topic = topic }
        fun setConversationId(conversationId: kotlin.String?) = apply { this.conversationId = conversationId }
        fun setAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?) = apply { this.additions = additions }
        /**
         * Throws a NullPointerException if id or timestamp was never set, because both are
         * non-null in the constructor; unset optional fields pass through as null.
         */
        fun build(): MessageDraftGetResponseBody = MessageDraftGetResponseBody(
            attachments = attachments,
            id = id!!,
            timestamp = timestamp!!,
            body = body,
            subject = subject,
            topic = topic,
            conversationId = conversationId,
            additions = additions,
        )

    }

    /**
     * Compares all eight properties structurally, so two distinct instances holding equal lists
     * and maps are equal; any other type yields false.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (other is MessageDraftGetResponseBody) {
            return this.attachments == other.attachments &&
            this.id == other.id &&
            this.timestamp == other.timestamp &&
            this.body == other.body &&
            this.subject == other.subject &&
            this.topic == other.topic &&
            this.conversationId == other.conversationId &&
            this.additions == other.additions
        }
        return false
    }

    /**
     * Hashes the same eight properties that equals checks, so equal instances always produce the
     * same hash.
     */
    override fun hashCode(): kotlin.Int =
        Objects.hash(attachments, id, timestamp, body, subject, topic, conversationId, additions)

    override fun toString(): kotlin.String =
        "MessageDraftGetResponseBody(attachments=$attachments,id=$id,timestamp=$timestamp,body=$body," +
            "subject=$subject,topic=$topic,conversationId=$conversationId,additions=$additions)"
}
