/*
 * Holds the six values of a message post request, turned into JSON by a Moshi adapter generated
 * from the annotations and written to a Parcel by the Parcelize plugin. Equality, hashing and the
 * string form cover every property by value. The nested Builder gathers values one at a time and
 * creates the instance only in build.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

/**
 * Subject, body and topic have no defaults and must be passed; the other three are null when
 * omitted.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class PresentationMessagePostRequestBody(
  @Json(name = "attachments") public val attachments: List<String>? = null,
  @Json(name = "subject") public val subject: String,
  @Json(name = "body") public val body: String,
  @Json(name = "topic") public val topic: String,
  @Json(name = "sender") public val sender: MessageSender? = null,
  @Json(name = "additions") public val additions: Map<String, String>? = null,
) : Parcelable {
  /**
   * Lists and maps are compared with their own equals, so instances holding different collections
   * with equal contents are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is PresentationMessagePostRequestBody &&
        attachments == other.attachments &&
        subject == other.subject &&
        body == other.body &&
        topic == other.topic &&
        sender == other.sender &&
        additions == other.additions
  }

  /**
   * Hashes the same six properties that equals compares, so equal instances get equal hash codes.
   */
  override fun hashCode(): Int = Objects.hash(
      attachments,
      subject,
      body,
      topic,
      sender,
      additions)

  override fun toString(): String = "PresentationMessagePostRequestBody(attachments=$attachments,subject=$subject,body=$body,topic=$topic,sender=$sender,additions=$additions)"

  public class Builder {
    private var attachments: List<String>? = null

    private var subject: String? = null

    private var body: String? = null

    private var topic: String? = null

    private var sender: MessageSender? = null

    private var additions: Map<String, String>? = null

    public fun setAttachments(attachments: List<String>?): Builder = apply {
      this.attachments = attachments
    }

    public fun setSubject(subject: String): Builder = apply {
      this.subject = subject
    }

    public fun setBody(body: String): Builder = apply {
      this.body = body
    }

    public fun setTopic(topic: String): Builder = apply {
      this.topic = topic
    }

    public fun setSender(sender: MessageSender?): Builder = apply {
      this.sender = sender
    }

    public fun setAdditions(additions: Map<String, String>?): Builder = apply {
      this.additions = additions
    }

    /**
     * Throws NullPointerException through !! when subject, body or topic was never set or was set
     * to null by a Direct setter; the three optional values may stay null.
     */
    public fun build(): PresentationMessagePostRequestBody {
      return PresentationMessagePostRequestBody(
          attachments = attachments,
          subject = subject!!,
          body = body!!,
          topic = topic!!,
          sender = sender,
          additions = additions)
    }

    public fun getAttachments(): List<String>? = attachments

    public fun getSubject(): String? = subject

    public fun getBody(): String? = body

    public fun getTopic(): String? = topic

    public fun getSender(): MessageSender? = sender

    public fun getAdditions(): Map<String, String>? = additions

    /**
     * The Direct setters return Unit, so they cannot be chained, and the required ones accept
     * null, which only build rejects.
     */
    public fun setAttachmentsDirect(attachments: List<String>?): Unit {
      this.attachments = attachments
    }

    public fun setSubjectDirect(subject: String?): Unit {
      this.subject = subject
    }

    public fun setBodyDirect(body: String?): Unit {
      this.body = body
    }

    public fun setTopicDirect(topic: String?): Unit {
      this.topic = topic
    }

    public fun setSenderDirect(sender: MessageSender?): Unit {
      this.sender = sender
    }

    public fun setAdditionsDirect(additions: Map<String, String>?): Unit {
      this.additions = additions
    }
  }

  /**
   * Zero reports that the parcel holds no special objects such as file descriptors.
   */
  override fun describeContents(): Int = 0
}
