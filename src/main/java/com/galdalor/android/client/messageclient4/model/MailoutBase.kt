package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Object that represents a mailout.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class MailoutBase(
    /**
     * The unique identifier of the mailout.
     */
    @Json(name = "id")
    public val id: String,
    /**
     * The subject of the mailout messages.
     */
    @Json(name = "subject")
    public val subject: String,
    /**
     * The topic of the mailout messages.
     */
    @Json(name = "topic")
    public val topic: Topic,
    /**
     * The display name of the mailout sender.
     */
    @Json(name = "senderDisplayName")
    public val senderDisplayName: String,
    /**
     * The date and time the mailout was initiated.
     */
    @Json(name = "initiationDate")
    public val initiationDate: OffsetDateTime,
    /**
     * The status of the mailout.
     */
    @Json(name = "status")
    public val status: MailoutStatus,
    /**
     * The readable name of the mailout
     */
    @Json(name = "mailoutName")
    public val mailoutName: String? = null,
) : Parcelable {

    /**
     * Always 0, since no field of this parcel carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all seven fields and must stay in step with hashCode. OffsetDateTime equality also
     * compares the offset, so 10:00+01:00 and 09:00Z are the same instant but make unequal
     * mailouts.
     */
    override fun equals(other: Any?): Boolean {
        return other is MailoutBase &&
            id == other.id &&
            subject == other.subject &&
            topic == other.topic &&
            senderDisplayName == other.senderDisplayName &&
            initiationDate == other.initiationDate &&
            status == other.status &&
            mailoutName == other.mailoutName
    }

    /**
     * Hashes the same seven fields that equals compares. A null mailoutName hashes as 0 instead of
     * failing.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            id,
            subject,
            topic,
            senderDisplayName,
            initiationDate,
            status,
            mailoutName,
        )
    }

    override fun toString(): String {
        return "MailoutBase(id=$id,subject=$subject,topic=$topic," +
            "senderDisplayName=$senderDisplayName,initiationDate=$initiationDate," +
            "status=$status,mailoutName=$mailoutName)"
    }

    /**
     * Builder class to construct [MailoutBase] objects.
     */
    public class Builder {

        /**
         * Fields are nullable so a partly filled builder is allowed. Required values are enforced
         * only in build().
         */
        public var id: String? = null
        public var subject: String? = null
        public var topic: Topic? = null
        public var senderDisplayName: String? = null
        public var initiationDate: OffsetDateTime? = null
        public var status: MailoutStatus? = null
        public var mailoutName: String? = null

        /**
         * The unique identifier of the mailout.
         */
        public fun setId(id: String): Builder {
            this.id = id
            return this
        }

        /**
         * The subject of the mailout messages.
         */
        public fun setSubject(subject: String): Builder {
            this.subject = subject
            return this
        }

        /**
         * The topic of the mailout messages.
         */
        public fun setTopic(topic: Topic): Builder {
            this.topic = topic
            return this
        }

        /**
         * The display name of the mailout sender.
         */
        public fun setSenderDisplayName(senderDisplayName: String): Builder {
            this.senderDisplayName = senderDisplayName
            return this
        }

        /**
         * The date and time the mailout was initiated.
         */
        public fun setInitiationDate(initiationDate: OffsetDateTime): Builder {
            this.initiationDate = initiationDate
            return this
        }

        /**
         * The status of the mailout.
         */
        public fun setStatus(status: MailoutStatus): Builder {
            this.status = status
            return this
        }

        /**
         * The readable name of the mailout
         */
        public fun setMailoutName(mailoutName: String?): Builder {
            // Accepts null, matching the optional mailoutName.
            this.mailoutName = mailoutName
            return this
        }

        /**
         * Build [MailoutBase] from provided parameters.
         */
        public fun build(): MailoutBase {
            // Any required field left unset throws NullPointerException through !!. Only
            // mailoutName may stay null.
            return MailoutBase(
                id!!,
                subject!!,
                topic!!,
                senderDisplayName!!,
                initiationDate!!,
                status!!,
                mailoutName,
            )
        }
    }
}
