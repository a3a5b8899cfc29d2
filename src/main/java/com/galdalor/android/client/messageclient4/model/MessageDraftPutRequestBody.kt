/*
 * Holds the optional fields of a draft update request: body, attachment list, subject, topic and a
 * string-to-string additions map. It converts to JSON through Moshi's generated adapter and passes
 * between Android components as a Parcelable. Every field is nullable and defaults to null, so any
 * subset may be given. An instance can be made directly, through the mutable Builder, or through
 * the top-level function that applies a lambda to a Builder and calls build().
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@Parcelize
@JsonClass(generateAdapter = true)
class MessageDraftPutRequestBody (

    @Json(name = "body")
    val body: kotlin.String? = null,

    @Json(name = "attachments")
    val attachments: kotlin.collections.List<kotlin.String>? = null,

    @Json(name = "subject")
    val subject: kotlin.String? = null,

    @Json(name = "topic")
    val topic: kotlin.String? = null,

    @Json(name = "additions")
    val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

) : Parcelable {

    /**
     * Compares all five fields with ==, so lists and maps count as equal by content; null or an
     * object of another type fails the safe cast and yields false.
     */
    override fun equals(other: Any?): Boolean {
        val that = other as? MessageDraftPutRequestBody ?: return false
        return body == that.body &&
            attachments == that.attachments &&
            subject == that.subject &&
            topic == that.topic &&
            additions == that.additions
    }

    override fun hashCode(): Int {
        // Hashes the same five fields that equals compares, so equal instances get equal hash
        // codes.
        return Objects.hash(body, attachments, subject, topic, additions)
    }

    override fun toString(): String {
        return "MessageDraftPutRequestBody(body=$body,attachments=$attachments,subject=$subject,topic=$topic,additions=$additions)"
    }

    class Builder internal constructor() {
        var body: kotlin.String? = null
        var attachments: kotlin.collections.List<kotlin.String>? = null
        var subject: kotlin.String? = null
        var topic: kotlin.String? = null
        var additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

        fun setBody(body: kotlin.String?) = apply { this.body = body }
        fun setAttachments(attachments: kotlin.collections.List<kotlin.String>?) = apply { this.attachments = attachments }
        fun setSubject(subject: kotlin.String?) = apply { this.subject = subject }
        fun setTopic(topic: kotlin.String?) = apply { this.topic = topic }
        fun setAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?) = apply { this.additions = additions }

        /**
         * Never fails, since no field is required; any field left unset is passed as null.
         */
        fun build() = MessageDraftPutRequestBody(
            body, attachments, subject, topic, additions
        )
    }
}

/**
 * Builds a [MessageDraftPutRequestBody] by applying [initializer] to a new [MessageDraftPutRequestBody.Builder].
 */
fun MessageDraftPutRequestBody(initializer: MessageDraftPutRequestBody.Builder.() -> Unit): MessageDraftPutRequestBody {
    return MessageDraftPutRequestBody.Builder().apply(initializer).build()
}
