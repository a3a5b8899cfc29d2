package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

/**
 * Request body for posting new messages to Message Service API.
 *
 * @param subject The subject of the message.
 * @param body The body of the message.
 * @param topic The name of the topic into which the message is to be posted.
 * @param sender Information about the message's sender.
 * @param additions Dictionary of additional key-value pairs to be attached to the message.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class PresentationBaseMessagePostRequestBody(
  @Json(name = "subject")
  public val subject: String,

  @Json(name = "body")
  public val body: String,

  @Json(name = "topic")
  public val topic: String,

  @Json(name = "sender")
  public val sender: MessageSender? = null,

  @Json(name = "additions")
  public val additions: Map<String, String>? = null
) : Parcelable {
  /**
   * Value equality over all five fields. Two messages with equal maps of additions are equal
   * regardless of map type.
   */
  public override fun equals(other: Any?): Boolean = other is PresentationBaseMessagePostRequestBody &&
      subject == other.subject && body == other.body && topic == other.topic &&
      sender == other.sender && additions == other.additions

  public override fun hashCode(): Int = Objects.hash(subject, body, topic, sender, additions)

  /**
   * Prints subject and body text in full.
   */
  public override fun toString(): String =
      "PresentationBaseMessagePostRequestBody(subject=$subject,body=$body,topic=$topic,sender=$sender,additions=$additions)"

  public class Builder {
    /** The subject of the message. */
    public fun setSubject(subject: String): Builder = apply {
      this.subject = subject
    }

    /** The body of the message. */
    public fun setBody(body: String): Builder = apply {
      this.body = body
    }

    /** The name of the topic into which the message is to be posted. */
    public fun setTopic(topic: String): Builder = apply {
      this.topic = topic
    }

    /** Information about the message's sender. */
    public fun setSender(sender: MessageSender?): Builder = apply {
      this.sender = sender
    }

    /** Dictionary of additional key-value pairs to be attached to the message. */
    public fun setAdditions(additions: Map<String, String>?): Builder = apply {
      this.additions = additions
    }

    /**
     * Builder fields are nullable so they can be set in any order. subject, body and topic must
     * still be set before build.
     */
    public var subject: String? = null

    public var body: String? = null

    public var topic: String? = null

    public var sender: MessageSender? = null

    public var additions: Map<String, String>? = null

    public fun build(): PresentationBaseMessagePostRequestBody {
      // `!!` throws NullPointerException if subject, body or topic was never set. sender and
      // additions may stay null.
      return PresentationBaseMessagePostRequestBody(subject!!, body!!,
          topic!!,  sender,
          additions)
    }
  }
}

/**
 * inline fun with function literal example usage to enable type safe builder
 */
@Suppress("FunctionName")
public inline fun PresentationBaseMessagePostRequestBody(
    initializer: PresentationBaseMessagePostRequestBody.Builder.() -> Unit
): PresentationBaseMessagePostRequestBody {
    // Each call starts from a new Builder, so settings never carry over between calls.
    return PresentationBaseMessagePostRequestBody.Builder().apply (initializer).build()
}
