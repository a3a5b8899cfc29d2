/*
 * Holds the body fields of a notification post request as an immutable value that Moshi can map to
 * and from JSON and Android can put in a Parcel. Level, targetGroup and origin are required and
 * the other six fields default to null. Callers either pass values to the constructor, or fill a
 * mutable Builder and call build(), which also backs the top-level initializer function. equals,
 * hashCode and toString all cover the same nine fields.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)

class NotificationsPostRequestBodyAllOf (

    @Json(name = "level") val level: SeverityLevel,

    @Json(name = "targetGroup") val targetGroup: TargetGroup,

    @Json(name = "origin") val origin: kotlin.String,

    @Json(name = "recipients") val recipients: kotlin.collections.List<Recipient>? = null,

    @Json(name = "legalEntities") val legalEntities: kotlin.collections.List<LegalEntity>? = null,

    @Json(name = "validFrom") val validFrom: java.time.OffsetDateTime? = null,

    @Json(name = "expiresOn") val expiresOn: java.time.OffsetDateTime? = null,

    @Json(name = "routing") val routing: Routing? = null,

    @Json(name = "translations") val translations: kotlin.collections.Map<kotlin.String, LocaleSpecificProperties>? = null

) : Parcelable {

    /**
     * Builder; level, targetGroup and origin must be set before [build].
     */
    class Builder {
        /**
         * Every builder field is nullable so the builder can hold a partial state until build()
         * checks it.
         */
        var level: SeverityLevel? = null
        var targetGroup: TargetGroup? = null
        var origin: kotlin.String? = null
        var recipients: kotlin.collections.List<Recipient>? = null
        var legalEntities: kotlin.collections.List<LegalEntity>? = null
        var validFrom: java.time.OffsetDateTime? = null
        var expiresOn: java.time.OffsetDateTime? = null
        var routing: Routing? = null
        var translations: kotlin.collections.Map<kotlin.String, LocaleSpecificProperties>? = null

        /**
         * apply returns the builder itself, so setter calls can be chained.
         */
        fun setLevel(level: SeverityLevel) = apply { this.level = level }

        fun setTargetGroup(targetGroup: TargetGroup) = apply { this.targetGroup = targetGroup }

        fun setOrigin(origin: kotlin.String) = apply { this.origin = origin }

        /**
         * The optional setters accept null, which clears a value set earlier.
         */
        fun setRecipients(recipients: kotlin.collections.List<Recipient>?) = apply { this.recipients = recipients }

        fun setLegalEntities(legalEntities: kotlin.collections.List<LegalEntity>?) = apply { this.legalEntities = legalEntities }

        fun setValidFrom(validFrom: java.time.OffsetDateTime?) = apply { this.validFrom = validFrom }

        fun setExpiresOn(expiresOn: java.time.OffsetDateTime?) = apply { this.expiresOn = expiresOn }

        fun setRouting(routing: Routing?) = apply { this.routing = routing }

        fun setTranslations(translations: kotlin.collections.Map<kotlin.String, LocaleSpecificProperties>?) = apply { this.translations = translations }

        fun build(): NotificationsPostRequestBodyAllOf {
            // Each required field goes through !!, so build() throws NullPointerException if, for
            // example, origin was never set; optional fields pass through as null.
            return NotificationsPostRequestBodyAllOf(
                level = level!!,
                targetGroup = targetGroup!!,
                origin = origin!!,
                recipients = recipients,
                legalEntities = legalEntities,
                validFrom = validFrom,
                expiresOn = expiresOn,
                routing = routing,
                translations = translations,
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is NotificationsPostRequestBodyAllOf) return false
        // Lists and maps compare by content. OffsetDateTime also compares the offset, so the same
        // instant at +00:00 and +01:00 counts as unequal.
        return level == other.level && targetGroup == other.targetGroup && origin == other.origin && recipients == other.recipients && legalEntities == other.legalEntities && validFrom == other.validFrom && expiresOn == other.expiresOn && routing == other.routing && translations == other.translations
    }

    override fun hashCode(): Int {
        // Hashes the same fields equals compares, keeping the two consistent; a null field
        // contributes 0.
        return Objects.hash(level, targetGroup, origin, recipients, legalEntities, validFrom, expiresOn, routing, translations)
    }

    override fun toString(): String {
        return "NotificationsPostRequestBodyAllOf(level=$level,targetGroup=$targetGroup,origin=$origin,recipients=$recipients,legalEntities=$legalEntities,validFrom=$validFrom,expiresOn=$expiresOn,routing=$routing,translations=$translations)"
    }

    override fun describeContents(): Int {
        // Zero reports that the parcelled contents hold no file descriptors.
        return 0
    }

}

/**
 * Builds a [NotificationsPostRequestBodyAllOf] by applying [initializer] to a fresh builder.
 */
fun NotificationsPostRequestBodyAllOf(
    initializer: NotificationsPostRequestBodyAllOf.Builder.() -> Unit
): NotificationsPostRequestBodyAllOf {
    // A fresh builder per call means no state leaks between calls, and the initializer can assign
    // fields like level directly as its receiver.
    val builder = NotificationsPostRequestBodyAllOf.Builder()
    builder.initializer()
    return builder.build()
}
