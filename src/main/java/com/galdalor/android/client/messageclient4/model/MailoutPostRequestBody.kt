/*
 * Defines the request body for creating a mailout, which Moshi maps to and from JSON under the
 * listed field names and which can be passed between Android components as a Parcelable. Equality,
 * hashing and the text form are written by hand over all eleven properties. A nested Builder
 * gathers values one by one in nullable fields, and build() turns them into an instance. The
 * top-level function at the end wraps the Builder so a body can be written as a Kotlin block.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

/**
 * Request body for creating a mailout.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class MailoutPostRequestBody(
    @Json(name = "recipientsData")
    val recipientsData: RecipientsData,
    @Json(name = "body")
    val body: String,
    @Json(name = "subject")
    val subject: String,
    @Json(name = "topic")
    val topic: String,
    @Json(name = "senderDisplayName")
    val senderDisplayName: String,
    @Json(name = "mailoutName")
    val mailoutName: String? = null,
    @Json(name = "isBodyHtml")
    val isBodyHtml: Boolean? = false,
    @Json(name = "important")
    val important: Boolean? = false,
    @Json(name = "deletable")
    val deletable: Boolean? = true,
    @Json(name = "attachments")
    val attachments: List<String>? = null,
    @Json(name = "additions")
    val additions: Map<String, String>? = null
) : Parcelable {

    /**
     * Any object that is not a MailoutPostRequestBody is unequal. Otherwise every property is
     * compared with ==, so lists and maps count as equal when their contents match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MailoutPostRequestBody) return false
        return recipientsData == other.recipientsData &&
            body == other.body &&
            subject == other.subject &&
            topic == other.topic &&
            senderDisplayName == other.senderDisplayName &&
            mailoutName == other.mailoutName &&
            isBodyHtml == other.isBodyHtml &&
            important == other.important &&
            deletable == other.deletable &&
            attachments == other.attachments &&
            additions == other.additions
    }

    /**
     * Hashes the same eleven properties that equals compares, so two equal instances get the same
     * hash. Objects.hash treats a null property as 0.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            recipientsData, body, subject, topic, senderDisplayName, mailoutName,
            isBodyHtml, important, deletable, attachments, additions
        )
    }

    /**
     * Lists every property in declaration order, with no space after each comma.
     */
    override fun toString(): String {
        return "MailoutPostRequestBody(recipientsData=$recipientsData,body=$body,subject=$subject," +
            "topic=$topic,senderDisplayName=$senderDisplayName,mailoutName=$mailoutName," +
            "isBodyHtml=$isBodyHtml,important=$important,deletable=$deletable," +
            "attachments=$attachments,additions=$additions)"
    }

    /**
     * Builder for the MailoutPostRequestBody
     */
    class Builder {
        var recipientsData: RecipientsData? = null
            @JvmSynthetic set
        var body: String? = null
            @JvmSynthetic set
        var subject: String? = null
            @JvmSynthetic set
        var topic: String? = null
            @JvmSynthetic set
        var senderDisplayName: String? = null
            @JvmSynthetic set
        var mailoutName: String? = null
            @JvmSynthetic set
        /**
         * Because the name starts with "is", the JVM setter of this property is setBodyHtml. That
         * name does not clash with setIsBodyHtml below.
         */
        var isBodyHtml: Boolean? = false
        var important: Boolean? = false
            @JvmSynthetic set
        var deletable: Boolean? = true
            @JvmSynthetic set
        var attachments: List<String>? = null
            @JvmSynthetic set
        var additions: Map<String, String>? = null
            @JvmSynthetic set

        /**
         * Every setX method returns this builder through apply, so calls can be chained, as in
         * setBody("a").setSubject("b").
         */
        fun setIsBodyHtml(isBodyHtml: Boolean?) = apply { this.isBodyHtml = isBodyHtml }

        /**
         * The five required values take non-null parameters; the optional ones accept null.
         */
        fun setRecipientsData(recipientsData: RecipientsData) = apply { this.recipientsData = recipientsData }
        fun setBody(body: String) = apply { this.body = body }
        fun setSubject(subject: String) = apply { this.subject = subject }
        fun setTopic(topic: String) = apply { this.topic = topic }
        fun setSenderDisplayName(senderDisplayName: String) = apply { this.senderDisplayName = senderDisplayName }
        fun setMailoutName(mailoutName: String?) = apply { this.mailoutName = mailoutName }
        fun setImportant(important: Boolean?) = apply { this.important = important }
        fun setDeletable(deletable: Boolean?) = apply { this.deletable = deletable }
        fun setAttachments(attachments: List<String>?) = apply { this.attachments = attachments }
        fun setAdditions(additions: Map<String, String>?) = apply { this.additions = additions }

        /**
         * !! throws NullPointerException if any of the five required fields is still null.
         * Optional values are passed as they are, so an explicit null replaces the constructor
         * default, for example deletable = null instead of true.
         */
        fun build(): MailoutPostRequestBody {
            return MailoutPostRequestBody(
                recipientsData = this.recipientsData!!,
                body = this.body!!,
                subject = this.subject!!,
                topic = this.topic!!,
                senderDisplayName = this.senderDisplayName!!,
                mailoutName = this.mailoutName,
                isBodyHtml = this.isBodyHtml,
                important = this.important,
                deletable = this.deletable,
                attachments = this.attachments,
                additions = this.additions
            )
        }
    }
}

/**
 * Creates a Builder, runs initializer with it as receiver and builds the result, as in
 * MailoutPostRequestBody { body = "x"; subject = "y" }. A missing required field fails just as it
 * does in build().
 */
inline fun MailoutPostRequestBody(
    initializer: MailoutPostRequestBody.Builder.() -> Unit,
): MailoutPostRequestBody = MailoutPostRequestBody.Builder().apply(initializer).build()
