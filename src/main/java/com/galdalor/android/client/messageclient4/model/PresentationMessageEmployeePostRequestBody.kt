/*
 * Holds a message post request as a Parcelable value that Moshi maps to JSON through the @Json key
 * names. Its fields are a recipient, three optional flags, optional attachments, and the subject,
 * body, topic, sender and additions. Equality, hashing and the string form all cover the same ten
 * fields. A nested mutable Builder collects the fields, and its build() checks the four required
 * ones. The top-level function of the same name runs a builder lambda and returns the result.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public class PresentationMessageEmployeePostRequestBody(
    @Json(name = "recipient")
    public val recipient: kotlin.String,
    @Json(name = "important")
    public val important: kotlin.Boolean? = false,
    @Json(name = "read-only")
    public val readMinusOnly: kotlin.Boolean? = false,
    @Json(name = "deletable")
    public val deletable: kotlin.Boolean? = true,
    @Json(name = "attachments")
    public val attachments: kotlin.collections.List<kotlin.String>? = null,
    @Json(name = "subject")
    public val subject: kotlin.String,
    @Json(name = "body")
    public val body: kotlin.String,
    @Json(name = "topic")
    public val topic: kotlin.String,
    @Json(name = "sender")
    public val sender: com.galdalor.android.client.messageclient4.model.MessageSender? = null,
    @Json(name = "additions")
    public val additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
) : Parcelable {
    /**
     * Compares all ten fields with ==, so attachments and additions compare by content; an
     * instance of any other class never matches.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        return (other is com.galdalor.android.client.messageclient4.model.PresentationMessageEmployeePostRequestBody &&
                this.recipient == other.recipient &&
                this.important == other.important &&
                this.readMinusOnly == other.readMinusOnly &&
                this.deletable == other.deletable &&
                this.attachments == other.attachments &&
                this.subject == other.subject &&
                this.body == other.body &&
                this.topic == other.topic &&
                this.sender == other.sender &&
                this.additions == other.additions)
    }

    /**
     * Hashes the same ten fields as equals, so equal instances hash equally; null fields are
     * accepted by Objects.hash.
     */
    override fun hashCode(): kotlin.Int =
        Objects.hash(recipient, important, readMinusOnly, deletable, attachments, subject, body, topic, sender, additions)

    /**
     * Prints each field as name=value joined by commas, with null fields shown as null.
     */
    override fun toString(): kotlin.String = buildString {
        append("PresentationMessageEmployeePostRequestBody(")
        append("recipient=").append(recipient).append(',')
        append("important=").append(important).append(',')
        append("readMinusOnly=").append(readMinusOnly).append(',')
        append("deletable=").append(deletable).append(',')
        append("attachments=").append(attachments).append(',')
        append("subject=").append(subject).append(',')
        append("body=").append(body).append(',')
        append("topic=").append(topic).append(',')
        append("sender=").append(sender).append(',')
        append("additions=").append(additions)
        append(')')
    }

    /**
     * Starts with the same defaults as the constructor, because build passes every optional field
     * explicitly and the constructor's own defaults never apply; required fields stay null until
     * set.
     */
    public class Builder(
        ) {
        private var _recipient: kotlin.String? = null
        private var _important: kotlin.Boolean? = false
        private var _readMinusOnly: kotlin.Boolean? = false
        private var _deletable: kotlin.Boolean? = true
        private var _attachments: kotlin.collections.List<kotlin.String>? = null
        private var _subject: kotlin.String? = null
        private var _body: kotlin.String? = null
        private var _topic: kotlin.String? = null
        private var _sender: com.galdalor.android.client.messageclient4.model.MessageSender? = null
        private var _additions: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

        /**
         * Each setX stores the value and returns this builder for chaining; the matching assignX
         * stores it and returns nothing, and for required fields it accepts null, which makes a
         * later build fail.
         */
        public fun setRecipient(recipient: kotlin.String): Builder = this.apply {
            _recipient = recipient
        }

        public fun assignRecipient(recipient: kotlin.String?) {
            _recipient = recipient
        }

        public fun getRecipient(): kotlin.String? = _recipient

        /**
         * Passing null replaces the false default, and build carries that null into the instance.
         */
        public fun setImportant(important: kotlin.Boolean?): Builder = this.apply {
            _important = important
        }

        public fun assignImportant(important: kotlin.Boolean?) {
            _important = important
        }

        public fun getImportant(): kotlin.Boolean? = _important

        public fun setReadMinusOnly(readMinusOnly: kotlin.Boolean?): Builder = this.apply {
            _readMinusOnly = readMinusOnly
        }

        public fun assignReadMinusOnly(readMinusOnly: kotlin.Boolean?) {
            _readMinusOnly = readMinusOnly
        }

        public fun getReadMinusOnly(): kotlin.Boolean? = _readMinusOnly

        /**
         * Unlike the other two flags, this one starts as true.
         */
        public fun setDeletable(deletable: kotlin.Boolean?): Builder = this.apply {
            _deletable = deletable
        }

        public fun assignDeletable(deletable: kotlin.Boolean?) {
            _deletable = deletable
        }

        public fun getDeletable(): kotlin.Boolean? = _deletable

        /**
         * The list reference is stored as given and handed on unchanged by build, so later changes
         * to a mutable list are seen by both the builder and the built instance.
         */
        public fun setAttachments(attachments: kotlin.collections.List<kotlin.String>?): Builder = this.apply {
            _attachments = attachments
        }

        public fun assignAttachments(attachments: kotlin.collections.List<kotlin.String>?) {
            _attachments = attachments
        }

        public fun getAttachments(): kotlin.collections.List<kotlin.String>? = _attachments

        public fun setSubject(subject: kotlin.String): Builder = this.apply {
            _subject = subject
        }

        public fun assignSubject(subject: kotlin.String?) {
            _subject = subject
        }

        public fun getSubject(): kotlin.String? = _subject

        public fun setBody(body: kotlin.String): Builder = this.apply {
            _body = body
        }

        public fun assignBody(body: kotlin.String?) {
            _body = body
        }

        public fun getBody(): kotlin.String? = _body

        public fun setTopic(topic: kotlin.String): Builder = this.apply {
            _topic = topic
        }

        public fun assignTopic(topic: kotlin.String?) {
            _topic = topic
        }

        public fun getTopic(): kotlin.String? = _topic

        public fun setSender(sender: com.galdalor.android.client.messageclient4.model.MessageSender?): Builder = this.apply {
            _sender = sender
        }

        public fun assignSender(sender: com.galdalor.android.client.messageclient4.model.MessageSender?) {
            _sender = sender
        }

        public fun getSender(): com.galdalor.android.client.messageclient4.model.MessageSender? = _sender

        public fun setAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?): Builder = this.apply {
            _additions = additions
        }

        public fun assignAdditions(additions: kotlin.collections.Map<kotlin.String, kotlin.String>?) {
            _additions = additions
        }

        public fun getAdditions(): kotlin.collections.Map<kotlin.String, kotlin.String>? = _additions

        /**
         * Throws NullPointerException if recipient, subject, body or topic is still null, checked
         * in that order; for example, a builder with only recipient set fails at subject.
         */
        public fun build(): com.galdalor.android.client.messageclient4.model.PresentationMessageEmployeePostRequestBody =
            com.galdalor.android.client.messageclient4.model.PresentationMessageEmployeePostRequestBody(
                recipient = _recipient!!,
                important = _important,
                readMinusOnly = _readMinusOnly,
                deletable = _deletable,
                attachments = _attachments,
                subject = _subject!!,
                body = _body!!,
                topic = _topic!!,
                sender = _sender,
                additions = _additions
            )
    }
}

/**
 * Lets callers write PresentationMessageEmployeePostRequestBody { setRecipient(r); setSubject(s);
 * setBody(b); setTopic(t) }. The lambda runs on a fresh Builder and build() follows, so missing
 * required fields fail as they do in build. The suppression covers the capitalised function name.
 */
@Suppress("FunctionName")
public inline fun PresentationMessageEmployeePostRequestBody(
    initializer: PresentationMessageEmployeePostRequestBody.Builder.() -> kotlin.Unit,
): PresentationMessageEmployeePostRequestBody {
  return PresentationMessageEmployeePostRequestBody.Builder().apply(initializer ).build()
}
