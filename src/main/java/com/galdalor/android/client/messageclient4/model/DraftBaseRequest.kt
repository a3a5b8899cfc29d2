/*
 * Describes a draft's content: body, subject, topic, a list of attachment strings and a
 * string-to-string map of additions, each optional and null by default. It is read and written as
 * JSON through the generated Moshi adapter and passed between Android components as a Parcelable.
 * It can also be assembled field by field through the nested Builder, whose build cannot fail
 * because no field is required.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

/**
 * Example:
 * ```
 * {
 *   "body":"",
 *   "attachments":[
 *     ""
 *   ],
 *   "subject":"",
 *   "topic":"",
 *   "additions":{
 *
 *   }
 * }
 * ```
 *
 */
@Parcelize
@JsonClass(
    generateAdapter = true
)
/**
 * Each parameter defaults to null, so callers and the JSON adapter may leave out any field.
 */
public class DraftBaseRequest(
    @Json(name = "body")
    val body: String? = null,
    @Json(name = "attachments")
    val attachments: List<String>? = null,
    @Json(name = "subject")
    val subject: String? = null,
    @Json(name = "topic")
    val topic: String? = null,
    @Json(name = "additions")
    val additions: Map<String, String>? = null
) : Parcelable {

    public override fun equals(other: Any?): Boolean {
        if (other !is DraftBaseRequest) {
            return false
        }
        // Attachments compare in order, while additions compare as maps, so key order there does
        // not affect equality.
        return body == other.body && attachments == other.attachments && subject == other.subject &&
                topic == other.topic && additions == other.additions
    }

    public override fun hashCode(): Int = Objects.hash(body, attachments, subject, topic, additions)

    public override fun toString(): String =
            "DraftBaseRequest(body=$body,attachments=$attachments,subject=$subject,topic=$topic,additions=$additions)"

    public class Builder {
        private var body: String? = null
        private var attachments: List<String>? = null
        private var subject: String? = null
        private var topic: String? = null
        private var additions: Map<String, String>? = null

        public fun setBody(body: String?): Builder {
            this.body = body
            return this
        }

        public fun setAttachments(attachments: List<String>?): Builder {
            this.attachments = attachments
            return this
        }

        public fun setSubject(subject: String?): Builder {
            this.subject = subject
            return this
        }

        public fun setTopic(topic: String?): Builder {
            this.topic = topic
            return this
        }

        public fun setAdditions(additions: Map<String, String>?): Builder {
            this.additions = additions
            return this
        }

        /**
         * Unset fields stay null, matching the constructor defaults, so an untouched Builder
         * yields a request with every field null.
         */
        public fun build(): DraftBaseRequest {
            return DraftBaseRequest(body, attachments, subject, topic, additions)
        }

        public fun getBody(): String? {
            return body
        }

        public fun getAttachments(): List<String>? {
            return attachments
        }

        public fun getSubject(): String? {
            return subject
        }

        public fun getTopic(): String? {
            return topic
        }

        public fun getAdditions(): Map<String, String>? {
            return additions
        }
    }
}
