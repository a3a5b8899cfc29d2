/*
 * Defines the JSON request body for posting a notification, which Moshi reads and writes through a
 * generated adapter and Android can pass between components as a Parcelable. Four fields are
 * required and nine are optional, defaulting to null. Because this is a plain class rather than a
 * data class, equals, hashCode and toString are written by hand over all thirteen fields. A
 * mutable Builder collects values and checks the required ones only in build, and the top-level
 * function at the end wraps that Builder in a Kotlin DSL.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Each property is read from and written to the JSON key of the same name. The nullable ones
 * default to null, so Moshi can decode a payload that leaves out optional keys.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class NotificationsPostRequestBody(
    @Json(name = "message") public val message: String,
    @Json(name = "level") public val level: SeverityLevel,
    @Json(name = "targetGroup") public val targetGroup: TargetGroup,
    @Json(name = "origin") public val origin: String,
    @Json(name = "title") public val title: String? = null,
    @Json(name = "link") public val link: String? = null,
    @Json(name = "additions") public val additions: Map<String, String>? = null,
    @Json(name = "recipients") public val recipients: List<Recipient>? = null,
    @Json(name = "legalEntities") public val legalEntities: List<LegalEntity>? = null,
    @Json(name = "validFrom") public val validFrom: OffsetDateTime? = null,
    @Json(name = "expiresOn") public val expiresOn: OffsetDateTime? = null,
    @Json(name = "routing") public val routing: Routing? = null,
    @Json(name = "translations") public val translations: Map<String, LocaleSpecificProperties>? = null,
) : Parcelable {

    /**
     * Uses structural equality. Maps and lists compare element by element through their own
     * equals, and two OffsetDateTime values must match in both instant and offset to be equal.
     */
    override fun equals(other: Any?): Boolean =
        other is NotificationsPostRequestBody && message == other.message && level == other.level
            && targetGroup == other.targetGroup && origin == other.origin && title == other.title
            && link == other.link && additions == other.additions && recipients == other.recipients
            && legalEntities == other.legalEntities && validFrom == other.validFrom && expiresOn == other.expiresOn
            && routing == other.routing && translations == other.translations

    /**
     * Hashes the same thirteen fields that equals compares, so equal bodies always give equal
     * hashes. Null optional fields are allowed and still feed into the hash.
     */
    override fun hashCode(): Int = Objects.hash(
        message,
        level,
        targetGroup,
        origin,
        title,
        link,
        additions,
        recipients,
        legalEntities,
        validFrom,
        expiresOn,
        routing,
        translations,
    )

    /**
     * Fields appear in constructor order, and nulls print as "null". Values are not quoted, so a
     * message "a,b" prints as message=a,b and blends into the comma separators.
     */
    override fun toString(): String {
        return buildString {
            append("NotificationsPostRequestBody(")
            append("message=").append(message).append(',')
            append("level=").append(level).append(',')
            append("targetGroup=").append(targetGroup).append(',')
            append("origin=").append(origin).append(',')
            append("title=").append(title).append(',')
            append("link=").append(link).append(',')
            append("additions=").append(additions).append(',')
            append("recipients=").append(recipients).append(',')
            append("legalEntities=").append(legalEntities).append(',')
            append("validFrom=").append(validFrom).append(',')
            append("expiresOn=").append(expiresOn).append(',')
            append("routing=").append(routing).append(',')
            append("translations=").append(translations)
            append(')')
        }
    }

    /**
     * Every property is nullable, so the Builder can hold a partly filled state until build is
     * called. Kotlin code assigns the properties directly, and Java code uses the chained set
     * methods.
     */
    class Builder {
        // Property setters are hidden from Java so they don't clash with the fluent setters below.
        public var message: String? = null
            @JvmSynthetic set
        public var level: SeverityLevel? = null
            @JvmSynthetic set
        public var targetGroup: TargetGroup? = null
            @JvmSynthetic set
        public var origin: String? = null
            @JvmSynthetic set
        public var title: String? = null
            @JvmSynthetic set
        public var link: String? = null
            @JvmSynthetic set
        public var additions: Map<String, String>? = null
            @JvmSynthetic set
        public var recipients: List<Recipient>? = null
            @JvmSynthetic set
        public var legalEntities: List<LegalEntity>? = null
            @JvmSynthetic set
        public var validFrom: OffsetDateTime? = null
            @JvmSynthetic set
        public var expiresOn: OffsetDateTime? = null
            @JvmSynthetic set
        public var routing: Routing? = null
            @JvmSynthetic set
        public var translations: Map<String, LocaleSpecificProperties>? = null
            @JvmSynthetic set

        /**
         * The setters for the required fields take non-null values, while the optional setters
         * take nullable ones so an earlier value can be cleared.
         */
        public fun setMessage(value: String): Builder = apply { this.message = value }

        public fun setLevel(value: SeverityLevel): Builder = apply { this.level = value }

        public fun setTargetGroup(value: TargetGroup): Builder = apply { this.targetGroup = value }

        public fun setOrigin(value: String): Builder = apply { this.origin = value }

        /**
         * Passing null here makes build leave title as null, the same as never calling this
         * setter.
         */
        public fun setTitle(value: String?): Builder = apply {
            this.title = value
        }

        public fun setLink(value: String?): Builder = apply {
            this.link = value
        }

        public fun setAdditions(value: Map<String, String>?): Builder = apply {
            this.additions = value
        }

        public fun setRecipients(value: List<Recipient>?): Builder = apply {
            this.recipients = value
        }

        public fun setLegalEntities(value: List<LegalEntity>?): Builder = apply {
            this.legalEntities = value
        }

        public fun setValidFrom(value: OffsetDateTime?): Builder = apply {
            this.validFrom = value
        }

        public fun setExpiresOn(value: OffsetDateTime?): Builder = apply {
            this.expiresOn = value
        }

        public fun setRouting(value: Routing?): Builder = apply {
            this.routing = value
        }

        public fun setTranslations(value: Map<String, LocaleSpecificProperties>?): Builder = apply {
            this.translations = value
        }

        /**
         * The four required fields are forced with !!, so build throws NullPointerException when
         * any of message, level, targetGroup or origin is unset. The Builder keeps its state
         * afterwards, so repeated builds give equal bodies that share the same map and list
         * instances.
         */
        public fun build(): NotificationsPostRequestBody {
            return NotificationsPostRequestBody(
                message = message!!,
                level = level!!,
                targetGroup = targetGroup!!,
                origin = origin!!,
                title = title,
                link = link,
                additions = additions,
                recipients = recipients,
                legalEntities = legalEntities,
                validFrom = validFrom,
                expiresOn = expiresOn,
                routing = routing,
                translations = translations,
            )
        }
    }
}

/**
 * Has the same name as the class, so NotificationsPostRequestBody { message = "m"; origin = "o";
 * ... } reads like a constructor call. It makes a fresh Builder, runs the lambda on it and then
 * calls build, so the required-field checks in build still apply.
 */
public fun NotificationsPostRequestBody(initializer: NotificationsPostRequestBody.Builder.() -> Unit): NotificationsPostRequestBody = NotificationsPostRequestBody.Builder()
          .apply(initializer)
          .build()
