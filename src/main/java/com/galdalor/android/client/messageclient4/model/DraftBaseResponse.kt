/*
 * Holds a draft's id, timestamp and optional body, subject, topic, conversation id and string map
 * of additions, read from JSON through Moshi and passed between Android components as a
 * Parcelable. Instances cannot change once made. The nested Builder collects values in mutable
 * fields, and build turns them into an instance, throwing if id or timestamp is still null.
 * equals, hashCode and toString all cover the same seven properties, so instances with equal
 * fields behave the same as map keys or set members.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads the parcel from the primary-constructor properties, so a property
 * added to the constructor also goes into the parcel.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class DraftBaseResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "timestamp")
    val timestamp: OffsetDateTime,
    @Json(name = "body")
    val body: String? = null,
    @Json(name = "subject")
    val subject: String? = null,
    @Json(name = "topic")
    val topic: Topic? = null,
    @Json(name = "conversationId")
    val conversationId: String? = null,
    @Json(name = "additions")
    val additions: Map<String, String>? = null,
) : Parcelable {
    /**
     * Compares all seven properties. additions uses Map equality, so maps with the same entries in
     * a different order are equal, and null equals only null.
     */
    public override fun equals(other: Any?): Boolean = other is DraftBaseResponse &&
        id == other.id &&
        timestamp == other.timestamp &&
        body == other.body &&
        subject == other.subject &&
        topic == other.topic &&
        conversationId == other.conversationId &&
        additions == other.additions

    /**
     * Hashes exactly the properties that equals compares, so equal instances get equal hash codes;
     * a change to one of these two methods must be made in the other as well.
     */
    public override fun hashCode(): Int = Objects.hash(id, timestamp, body, subject, topic,
        conversationId, additions)

    public override fun toString(): String =
        "DraftBaseResponse(id=$id,timestamp=$timestamp,body=$body,subject=$subject,topic=$topic,conversationId=$conversationId,additions=$additions)"

    /**
     * Builds [DraftBaseResponse] instances.
     *
     * @see DraftBaseResponse
     */
    public class Builder {
        /**
         * These fields are public and start as null, so a DSL initializer can assign them
         * directly; build reads whatever they hold when it is called.
         */
        public var additions: Map<String, String>? = null
        public var body: String? = null
        public var conversationId: String? = null
        public var id: String? = null
        public var subject: String? = null
        public var timestamp: OffsetDateTime? = null
        public var topic: Topic? = null
        /**
         * Fluent setters return this builder so calls can be chained. Here setId and setTimestamp
         * take only non-null values, while the _2 variants below also accept null and return
         * nothing.
         */
        public fun setAdditions(additions: Map<String, String>?): Builder = apply {
            this.additions = additions
        }
        public fun setBody(body: String?): Builder = apply {
            this.body = body
        }
        public fun setConversationId(conversationId: String?): Builder = apply {
            this.conversationId = conversationId
        }
        public fun setId(id: String): Builder = apply {
            this.id = id
        }
        public fun setSubject(subject: String?): Builder = apply {
            this.subject = subject
        }
        public fun setTimestamp(timestamp: OffsetDateTime): Builder = apply {
            this.timestamp = timestamp
        }
        public fun setTopic(topic: Topic?): Builder = apply {
            this.topic = topic
        }
        /**
         * @see [DraftBaseResponse.Builder.additions]
         */
        public fun setAdditions_2(additions: Map<String, String>?) {
          this.additions = additions
        }
        /**
         * @see [DraftBaseResponse.Builder.body]
         */
        public fun setBody_2(body: String?) {
          this.body = body
        }
        /**
         * @see [DraftBaseResponse.Builder.conversationId]
         */
        public fun setConversationId_2(conversationId: String?) {
          this.conversationId = conversationId
        }
        /**
         * @see [DraftBaseResponse.Builder.id]
         */
        public fun setId_2(id: String?) {
          // Passing null clears an id that was set earlier, and build will then throw.
          this.id = id
        }
        /**
         * @see [DraftBaseResponse.Builder.subject]
         */
        public fun setSubject_2(subject: String?) {
          this.subject = subject
        }
        /**
         * @see [DraftBaseResponse.Builder.timestamp]
         */
        public fun setTimestamp_2(timestamp: OffsetDateTime?) {
          this.timestamp = timestamp
        }
        /**
         * @see [DraftBaseResponse.Builder.topic]
         */
        public fun setTopic_2(topic: Topic?) {
          this.topic = topic
        }
        /**
         * Construct a new [DraftBaseResponse] instance.
         *
         * @throws NullPointerException if the following properties were not set:
         * - [id]
         * - [timestamp]
         * @see [DraftBaseResponse]
         */
        public fun build(): DraftBaseResponse = DraftBaseResponse(
          id = this.id!!,
          timestamp = this.timestamp!!,
          body = this.body,
          subject = this.subject,
          topic = this.topic,
          conversationId = this.conversationId,
          additions = this.additions
        )
    }
}
