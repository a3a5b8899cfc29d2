package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Mailout in response body.
 *
 * @param sender   Sender of the mail.
 * @param important   When true, it should appear in the important section of the mails list.
 * @param deletable   Defined if the mail can be deleted by the user.
 * @param body   The mail body.
 * @param totalRecipientsCount   The total number of recipients.
 * @param deliveredMessagesNumber   The number of recipients that received successfully.
 * @param readMessagesNumber   The number of recipients that read the message.
 * @param isBodyHtml   When true the body of the message should be treated as HTML otherwise plain text.
 * @param attachments The list of attachments.
 * @param id   The mailout's identifier.
 * @param subject   The mail subject.
 * @param topic   The topic which defines the subject and the message categories of the mail.
 * @param senderDisplayName   The name of the sender.
 * @param initiationDate   The date when the mailout is created.
 * @param status   The sending status of the mailout.
 * @param mailoutName   The name of the mailout.
 */

@JsonClass(generateAdapter = true)
@Parcelize
public class MailoutGetResponseBody(
    @Json(name = "sender")
    public val sender: MessageSender,
    @Json(name = "important")
    public val important: Boolean,
    @Json(name = "deletable")
    public val deletable: Boolean,
    @Json(name = "body")
    public val body: String,
    @Json(name = "totalRecipientsCount")
    public val totalRecipientsCount: Int? = null,
    @Json(name = "deliveredMessagesNumber")
    public val deliveredMessagesNumber: Int? = null,
    @Json(name = "readMessagesNumber")
    public val readMessagesNumber: Int? = null,
    @Json(name = "isBodyHtml")
    public val isBodyHtml: Boolean? = false,
    @Json(name = "attachments")
    public val attachments: kotlin.collections.List<Metadata>? = null,
    @Json(name = "id")
    public val id: String,
    @Json(name = "subject")
    public val subject: String,
    @Json(name = "topic")
    public val topic: Topic,
    @Json(name = "senderDisplayName")
    public val senderDisplayName: String,
    @Json(name = "initiationDate")
    public val initiationDate: java.time.OffsetDateTime,
    @Json(name = "status")
    public val status: MailoutStatus,
    @Json(name = "mailoutName")
    public val mailoutName: String? = null
) : Parcelable {

  /**
   * Compares field by field over all sixteen constructor values, since a plain class would
   * otherwise compare by identity. An object of any other type is never equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is MailoutGetResponseBody) return false

    return sender == other.sender && important == other.important && deletable == other.deletable
        && body == other.body && totalRecipientsCount == other.totalRecipientsCount &&
        deliveredMessagesNumber == other.deliveredMessagesNumber && readMessagesNumber ==
        other.readMessagesNumber && isBodyHtml == other.isBodyHtml && attachments ==
        other.attachments && id == other.id && subject == other.subject && topic == other.topic &&
        senderDisplayName == other.senderDisplayName && initiationDate == other.initiationDate &&
        status == other.status && mailoutName == other.mailoutName
  }

  /**
   * Hashes exactly the fields that equals compares, so equal instances give equal hashes. Add or
   * drop a field in both places together. Null optional fields still take part and hash as zero.
   */
  override fun hashCode(): Int  = Objects.hash(sender, important, deletable, body,
      totalRecipientsCount, deliveredMessagesNumber, readMessagesNumber, isBodyHtml, attachments, id,
      subject, topic, senderDisplayName, initiationDate, status, mailoutName)

  /**
   * Prints every constructor field in declaration order, including the full body text. Null
   * optional fields are shown as null.
   */
  override fun toString(): String  = "MailoutGetResponseBody(sender=$sender,important=$important,deletable=$deletable,body=$body,totalRecipientsCount=$totalRecipientsCount,deliveredMessagesNumber=$deliveredMessagesNumber,readMessagesNumber=$readMessagesNumber,isBodyHtml=$isBodyHtml,attachments=$attachments,id=$id,subject=$subject,topic=$topic,senderDisplayName=$senderDisplayName,initiationDate=$initiationDate,status=$status,mailoutName=$mailoutName)"

  /**
   * Mailout in response body.
   *
   * @property attachments The list of attachments.
   * @property body   The mail body.
   * @property deletable   Defined if the mail can be deleted by the user.
   * @property deliveredMessagesNumber   The number of recipients that received successfully.
   * @property id   The mailout's identifier.
   * @property important   When true, it should appear in the important section of the mails list.
   * @property initiationDate   The date when the mailout is created.
   * @property isBodyHtml   When true the body of the message should be treated as HTML otherwise plain text.
   * @property mailoutName   The name of the mailout.
   * @property readMessagesNumber   The number of recipients that read the message.
   * @property sender   Sender of the mail.
   * @property senderDisplayName   The name of the sender.
   * @property status   The sending status of the mailout.
   * @property subject   The mail subject.
   * @property topic   The topic which defines the subject and the message categories of the mail.
   * @property totalRecipientsCount   The total number of recipients.
   */
  public class Builder {
    /**
     * Required fields with no default stay null until set. build() throws NullPointerException for
     * any of them still null, so set each one before building.
     */
    public var sender: MessageSender? = null

    /**
     * Starts false rather than null, so build() succeeds without setImportant. build() throws only
     * if null is assigned straight to this public property, since setImportant accepts no null.
     */
    public var important: Boolean? = false

    /**
     * Starts true, unlike important and isBodyHtml, which start false. A builder that never calls
     * setDeletable therefore yields a deletable mail.
     */
    public var deletable: Boolean? = true

    public var body: String? = null

    public var totalRecipientsCount: Int? = null

    public var deliveredMessagesNumber: Int? = null

    public var readMessagesNumber: Int? = null

    /**
     * @param value When true the body of the message should be treated as HTML otherwise plain
     * text.
     */
    public var isBodyHtml: Boolean? = false

    public var attachments: kotlin.collections.List<Metadata>? = null

    public var id: String? = null

    public var subject: String? = null

    public var topic: Topic? = null

    public var senderDisplayName: String? = null

    public var initiationDate: java.time.OffsetDateTime? = null

    public var status: MailoutStatus? = null

    public var mailoutName: String? = null

    /**
     * @param value Sender of the mail.
     */
    public fun setSender(`value`: MessageSender): Builder {
      // Each setter stores the value and returns this same builder, so calls can be chained before
      // build().
      sender = value
      return this
    }

    /**
     * @param value When true, it should appear in the important section of the mails list.
     */
    public fun setImportant(`value`: Boolean): Builder {
      important = value
      return this
    }

    /**
     * @param value Defined if the mail can be deleted by the user.
     */
    public fun setDeletable(`value`: Boolean): Builder {
      deletable = value
      return this
    }

    /**
     * @param value The mail body.
     */
    public fun setBody(`value`: String): Builder {
      body = value
      return this
    }

    /**
     * @param value The total number of recipients.
     */
    public fun setTotalRecipientsCount(`value`: Int?): Builder {
      // Optional counts accept null to clear an earlier value. Nothing in this class checks
      // delivered or read counts against this total.
      totalRecipientsCount = value
      return this
    }

    /**
     * @param value The number of recipients that received successfully.
     */
    public fun setDeliveredMessagesNumber(`value`: Int?): Builder {
      deliveredMessagesNumber = value
      return this
    }

    /**
     * @param value The number of recipients that read the message.
     */
    public fun setReadMessagesNumber(`value`: Int?): Builder {
      readMessagesNumber = value
      return this
    }

    /**
     * @param value When true the body of the message should be treated as HTML otherwise plain
     * text.
     */
    public fun setIsBodyHtml(`value`: Boolean?): Builder {
      // Unlike the setters for required fields, this one accepts null, and build() passes that
      // null through. The result can then hold null instead of the false default.
      isBodyHtml = value
      return this
    }

    /**
     * @param value The list of attachments.
     */
    public fun setAttachments(`value`: kotlin.collections.List<Metadata>?): Builder {
      attachments = value
      return this
    }

    /**
     * @param value The mailout's identifier.
     */
    public fun setId(`value`: String): Builder {
      id = value
      return this
    }

    /**
     * @param value The mail subject.
     */
    public fun setSubject(`value`: String): Builder {
      subject = value
      return this
    }

    /**
     * @param value The topic which defines the subject and the message categories of the mail.
     */
    public fun setTopic(`value`: Topic): Builder {
      topic = value
      return this
    }

    /**
     * @param value The name of the sender.
     */
    public fun setSenderDisplayName(`value`: String): Builder {
      senderDisplayName = value
      return this
    }

    /**
     * @param value The date when the mailout is created.
     */
    public fun setInitiationDate(`value`: java.time.OffsetDateTime): Builder {
      initiationDate = value
      return this
    }

    /**
     * @param value The sending status of the mailout.
     */
    public fun setStatus(`value`: MailoutStatus): Builder {
      status = value
      return this
    }

    /**
     * @param value The name of the mailout.
     */
    public fun setMailoutName(`value`: String?): Builder {
      // Null leaves the mailout without a name, and build() never requires this field.
      mailoutName = value
      return this
    }

    /**
     * Throws [NullPointerException] if the [sender] is missing.
     *
     * Throws [NullPointerException] if the [important] is missing.
     *
     * Throws [NullPointerException] if the [deletable] is missing.
     *
     * Throws [NullPointerException] if the [body] is missing.
     *
     * Throws [NullPointerException] if the [id] is missing.
     *
     * Throws [NullPointerException] if the [subject] is missing.
     *
     * Throws [NullPointerException] if the [topic] is missing.
     *
     * Throws [NullPointerException] if the [senderDisplayName] is missing.
     *
     * Throws [NullPointerException] if the [initiationDate] is missing.
     *
     * Throws [NullPointerException] if the [status] is missing.
     */
    public fun build(): MailoutGetResponseBody = MailoutGetResponseBody(
        sender = sender!!,
        important = important!!,
        deletable = deletable!!,
        body = body!!,
        totalRecipientsCount = totalRecipientsCount,
        deliveredMessagesNumber = deliveredMessagesNumber,
        readMessagesNumber = readMessagesNumber,
        isBodyHtml = isBodyHtml,
        attachments = attachments,
        id = id!!,
        subject = subject!!,
        topic = topic!!,
        senderDisplayName = senderDisplayName!!,
        initiationDate = initiationDate!!,
        status = status!!,
        mailoutName = mailoutName,
      )
  }
}

/**
 * Runs initializer on a fresh Builder, then returns build(), so each call starts from an empty
 * builder.
 */
inline fun MailoutGetResponseBody(initializer: MailoutGetResponseBody.Builder.() -> Unit):
    MailoutGetResponseBody {
        return MailoutGetResponseBody.Builder().also(initializer).build()
    }
