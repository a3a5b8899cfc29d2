/*
 * Holds the fields sent when posting a message draft. All of them are optional and null by
 * default. It is serialised to JSON through Moshi and passed between Android components as a
 * Parcelable. Besides the primary constructor, instances can come from the mutable Builder or from
 * the init-block function at the end, which fills a Builder and calls build.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Request body model for posting message draft.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class MessageDraftsPostRequestBody(
  @Json(name = "body")
  public val body: String? = null,
  @Json(name = "attachments")
  public val attachments: List<String>? = null,
  @Json(name = "subject")
  public val subject: String? = null,
  @Json(name = "topic")
  public val topic: String? = null,
  @Json(name = "additions")
  public val additions: Map<String, String>? = null,
) : Parcelable {
  /**
   * Value equality over all five properties. Lists and maps compare element by element, so bodies
   * built from separate but equal collections are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other is MessageDraftsPostRequestBody) {
      if (body == other.body && attachments == other.attachments && subject == other.subject &&
          topic == other.topic && additions == other.additions) {
        return true
      }
    }
    return false
  }

  /**
   * Hashes the same five properties that equals compares, so equal objects get equal hashes.
   */
  public override fun hashCode(): Int = Objects.hash(body, attachments, subject, topic, additions)

  public override fun toString(): String =
      "MessageDraftsPostRequestBody(body=$body,attachments=$attachments,subject=$subject,topic=$topic,additions=$additions)"

  /**
   * Each setter returns this for chaining. Properties never set stay null, which matches the
   * constructor defaults.
   */
  public class Builder {
    public var body: String? = null

    public var attachments: List<String>? = null

    public var subject: String? = null

    public var topic: String? = null

    public var additions: Map<String, String>? = null

    public fun setBody(body: String?): Builder = apply {
      this.body = body
    }

    public fun setAttachments(attachments: List<String>?): Builder = apply {
      this.attachments = attachments
    }

    public fun setSubject(subject: String?): Builder = apply {
      this.subject = subject
    }

    public fun setTopic(topic: String?): Builder = apply {
      this.topic = topic
    }

    public fun setAdditions(additions: Map<String, String>?): Builder = apply {
      this.additions = additions
    }

    public fun build(): MessageDraftsPostRequestBody = MessageDraftsPostRequestBody(body = body,
        attachments = attachments, subject = subject, topic = topic, additions = additions)
  }
}

/**
 * Lets callers write MessageDraftsPostRequestBody { subject = ... }. The lambda runs against a
 * fresh Builder, so each call starts with all properties null.
 */
public inline fun MessageDraftsPostRequestBody(`init`: MessageDraftsPostRequestBody.Builder.() -> Unit): MessageDraftsPostRequestBody {
  val messageDraftsPostRequestBodyBuilder = MessageDraftsPostRequestBody.Builder()
  messageDraftsPostRequestBodyBuilder.`init`()
  return messageDraftsPostRequestBodyBuilder.build()
}
