package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime
import java.util.Objects

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * @property id The unique identifier of the notification.
 * @property level Indicates the severity level of the notification.
 * @property createdOn Date and time when notification was saved in the system.
 * @property read Shows if notification was viewed by the recipient.
 * @property origin Name of the service that sent the request to the notification service to create the notification.
 * @property validFrom Date and time from which the notification becomes active.
 * @property expiresOn Date and time after which the notification automatically becomes hidden (as if archived) for the recipient.
 * @property routing Routing information about the notification.
 * @property translations Translations of the notification's `displayMessage` and `title`.
 * @property message Formatted notification message.
 * @property title  Formatted notification title.
 * @property link Optional property to hold a back reference to the data;
 * optionally to be used to link to an Experience as a reference.
 * @property additions Object where keys can be mapped to strings to hold business data elements.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class NotificationsGetResponseBody internal constructor(

    @Json(name = "id")
    public val id: String,

    @Json(name = "level")
    public val level: SeverityLevel,

    @Json(name = "createdOn")
    public val createdOn: OffsetDateTime,

    @Json(name = "read")
    public val read: Boolean,

    @Json(name = "origin")
    public val origin: String,

    @Json(name = "validFrom")
    public val validFrom: OffsetDateTime? = null,

    @Json(name = "expiresOn")
    public val expiresOn: OffsetDateTime? = null,

    @Json(name = "routing")
    public val routing: Routing? = null,

    @Json(name = "translations")
    public val translations: @RawValue Any? = null,

    @Json(name = "message")
    public val message: String,

    @Json(name = "title")
    public val title: String? = null,

    @Json(name = "link")
    public val link: String? = null,

    @Json(name = "additions")
    public val additions: Map<String, String>? = null
) : Parcelable {

    /**
     * Builder to construct a [NotificationsGetResponseBody] instance.
     *
     * @property id The unique identifier of the notification.
     * @property level Indicates the severity level of the notification.
     * @property createdOn Date and time when notification was saved in the system.
     * @property read Shows if notification was viewed by the recipient.
     * @property origin Name of the service that sent the request to the notification service to create the notification.
     * @property validFrom Date and time from which the notification becomes active.
     * @property expiresOn Date and time after which the notification automatically becomes hidden (as if archived) for the recipient.
     * @property routing Routing information about the notification.
     * @property translations Translations of the notification's `displayMessage` and `title`.
     * @property message Formatted notification message.
     * @property title  Formatted notification title.
     * @property link Optional property to hold a back reference to the data;
     * optionally to be used to link to an Experience as a reference.
     * @property additions Object where keys can be mapped to strings to hold business data elements.
     */
    public class Builder {
        /**
         * Fields are listed alphabetically, not in constructor order. Every field is nullable
         * here, including the six required ones (id, level, createdOn, read, origin, message), so
         * a half-filled builder is valid state. build() enforces the required ones with `!!`,
         * evaluated in argument order, so the NullPointerException refers to the first missing
         * field in the order id, level, createdOn, read, origin, message. Because these are public
         * vars, callers can also assign null to them directly, bypassing the non-null setter
         * parameters; that null only surfaces at build(). Optional fields left unset become null,
         * which matches the constructor defaults. Since the constructor is internal, code outside
         * the module has to go through this builder or the adapter.
         */
        public var additions: Map<String, String>? = null
        public var createdOn: OffsetDateTime? = null
        public var expiresOn: OffsetDateTime? = null
        public var id: String? = null
        public var level: SeverityLevel? = null
        public var link: String? = null
        public var message: String? = null
        public var origin: String? = null
        public var read: Boolean? = null
        public var routing: Routing? = null
        public var title: String? = null
        public var translations: @RawValue Any? = null
        public var validFrom: OffsetDateTime? = null

        /**
         * Builds a [NotificationsGetResponseBody] from the builder.
         *
         * @throws [NullPointerException] if any of the required properties is set to `null` i.e. [id], [level], [createdOn], [read], [origin] and [message].
         *
         * @return An instance of `NotificationsGetResponseBody`
         */
        public fun build(): NotificationsGetResponseBody = NotificationsGetResponseBody(
            id = id!!,
            level = level!!,
            createdOn = createdOn!!,
            read = read!!,
            origin = origin!!,
            validFrom = validFrom,
            expiresOn = expiresOn,
            routing = routing,
            translations = translations,
            message = message!!,
            title = title,
            link = link,
            additions = additions
        )

        /**
         * Sets the [additions] property and returns the builder. Accepts `null`.
         *
         * @param value Object where keys can be mapped to strings to hold business data elements.
         *
         * @return The builder with the property set.
         */
        public fun setAdditions(value: Map<String, String>?): NotificationsGetResponseBody.Builder = apply { additions = value }

        /**
         * Sets the [createdOn] property and returns the builder. Required.
         *
         * @param value Date and time when notification was saved in the system.
         * @throws [NullPointerException] if [value] is `null`.
         *
         * @return The builder with the property set.
         */
        public fun setCreatedOn(value: OffsetDateTime): NotificationsGetResponseBody.Builder = apply { createdOn = value }

        /**
         * Sets the [expiresOn] property and returns the builder. Accepts `null`.
         *
         * @param value Date and time after which the notification automatically becomes hidden (as if archived) for the recipient.
         *
         * @return The builder with the property set.
         */
        public fun setExpiresOn(value: OffsetDateTime?): NotificationsGetResponseBody.Builder = apply { expiresOn = value }

        /**
         * Sets the [id] property and returns the builder. Required.
         *
         * @param value The unique identifier of the notification.
         * @throws [NullPointerException] if [value] is `null`.
         *
         * @return The builder with the property set.
         */
        public fun setId(value: String): NotificationsGetResponseBody.Builder = apply { id = value }

        /**
         * Sets the [level] property and returns the builder. Required.
         *
         * @param value Indicates the severity level of the notification.
         * @throws [NullPointerException] if [value] is `null`.
         *
         * @return The builder with the property set.
         */
        public fun setLevel(value: SeverityLevel): NotificationsGetResponseBody.Builder = apply { level = value }

        /**
         * Sets the [link] property and returns the builder. Accepts `null`.
         *
         * @param value Optional property to hold a back reference to the data;
         * optionally to be used to link to an Experience as a reference.
         *
         * @return The builder with the property set.
         */
        public fun setLink(value: String?): NotificationsGetResponseBody.Builder = apply { link = value }

        /**
         * Sets the [message] property and returns the builder. Required.
         *
         * @param value Formatted notification message.
         * @throws [NullPointerException] if [value] is `null`.
         *
         * @return The builder with the property set.
         */
        public fun setMessage(value: String): NotificationsGetResponseBody.Builder = apply { message = value }

        /**
         * Sets the [origin] property and returns the builder. Required.
         *
         * @param value Name of the service that sent the request to the notification service to create the notification.
         * @throws [NullPointerException] if [value] is `null`.
         *
         * @return The builder with the property set.
         */
        public fun setOrigin(value: String): NotificationsGetResponseBody.Builder = apply { origin = value }

        /**
         * Sets the [read] property and returns the builder. Required.
         *
         * @param value Shows if notification was viewed by the recipient.
         * @throws [NullPointerException] if [value] is `null`.
         *
         * @return The builder with the property set.
         */
        public fun setRead(value: Boolean): NotificationsGetResponseBody.Builder = apply { read = value }

        /**
         * Sets the [routing] property and returns the builder. Accepts `null`.
         *
         * @param value Routing information about the notification.
         *
         * @return The builder with the property set.
         */
        public fun setRouting(value: Routing?): NotificationsGetResponseBody.Builder = apply { routing = value }

        /**
         * Sets the [title] property and returns the builder. Accepts `null`.
         *
         * @param value  Formatted notification title.
         *
         * @return The builder with the property set.
         */
        public fun setTitle(value: String?): NotificationsGetResponseBody.Builder = apply { title = value }

        /**
         * Sets the [translations] property and returns the builder. Accepts `null`.
         *
         * @param value Translations of the notification's `displayMessage` and `title`.
         *
         * @return The builder with the property set.
         */
        public fun setTranslations(value: Any?): NotificationsGetResponseBody.Builder = apply { translations = value }

        /**
         * Sets the [validFrom] property and returns the builder. Accepts `null`.
         *
         * @param value Date and time from which the notification becomes active.
         *
         * @return The builder with the property set.
         */
        public fun setValidFrom(value: OffsetDateTime?): NotificationsGetResponseBody.Builder = apply { validFrom = value }
    }

    /**
     * All thirteen properties take part. For translations, which is typed Any?, equality rests on
     * the equals of whatever runtime type it holds. For additions it rests on Map equality, which
     * compares entries regardless of the map implementation. If a property is added, it has to be
     * added here, in hashCode and in toString together.
     */
    override fun equals(other: Any?) = other is NotificationsGetResponseBody && other.id == id
            && other.level == level
            && other.createdOn == createdOn
            && other.read == read
            && other.origin == origin
            && other.validFrom == validFrom
            && other.expiresOn == expiresOn
            && other.routing == routing
            && other.translations == translations
            && other.message == message
            && other.title == title
            && other.link == link
            && other.additions == additions

    /**
     * Covers the same thirteen properties as equals, so equal instances hash equally. read is
     * boxed, and nulls hash as 0. The hash follows the argument order, so reordering changes hash
     * values but not correctness.
     */
    override fun hashCode() = Objects.hash(id,
        level,
        createdOn,
        read,
        origin, validFrom, expiresOn, routing, translations, message, title, link, additions)

    /**
     * Every property is rendered through its own toString, with null printed as "null". additions
     * and translations are printed in full, so the output grows with their size.
     */
    override fun toString() = "NotificationsGetResponseBody(id=$id" +
            ",level=$level" +
            ",createdOn=$createdOn" +
            ",read=$read" +
            ",origin=$origin" +
            ",validFrom=$validFrom" +
            ",expiresOn=$expiresOn" +
            ",routing=$routing" +
            ",translations=$translations" +
            ",message=$message" +
            ",title=$title" +
            ",link=$link" +
            ",additions=$additions)"
}
