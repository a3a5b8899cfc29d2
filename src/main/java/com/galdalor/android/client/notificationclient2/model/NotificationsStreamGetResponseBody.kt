/*
 * Holds one notification from a stream response, decoded from JSON by a Moshi-generated adapter
 * and passable between Android components as a Parcelable. Value equality, hashing and text output
 * cover all twelve constructor properties. The nested Builder collects values in nullable fields,
 * in any order, through chainable setters. Its build call then checks that id, level, createdOn
 * and message are set before constructing the object.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.Objects
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Parcelize derives the parcel format from the primary constructor. Because translations is marked
 * RawValue, it is written as a generic value, so writing the parcel fails at runtime if its
 * runtime type is not one a Parcel can hold. In the Moshi adapter, the nullable properties with
 * defaults may be missing from the JSON, while a missing or null id, level, createdOn or message
 * makes decoding fail.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public class NotificationsStreamGetResponseBody(
    @Json(name = "id")
    public val id: String,
    @Json(name = "level")
    public val level: SeverityLevel,
    @Json(name = "createdOn")
    public val createdOn: OffsetDateTime,
    @Json(name = "validFrom")
    public val validFrom: OffsetDateTime? = null,
    @Json(name = "expiresOn")
    public val expiresOn: OffsetDateTime? = null,
    @Json(name = "origin")
    public val origin: String? = null,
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
     * This is not a data class, so equality is spelled out field by field. Because translations is
     * typed Any?, whether two instances match depends on the equals of whatever object was decoded
     * or set there.
     */
    public override fun equals(other: Any?): Boolean {
        if (other !is NotificationsStreamGetResponseBody) return false
        return id == other.id && level == other.level && createdOn == other.createdOn &&
                validFrom == other.validFrom && expiresOn == other.expiresOn && origin == other.origin &&
                routing == other.routing && translations == other.translations &&
                message == other.message && title == other.title && link == other.link &&
                additions == other.additions
    }

    /**
     * Hashes the same twelve fields that equals compares, so equal instances always hash alike. A
     * null field contributes zero to the combined hash.
     */
    public override fun hashCode(): Int = Objects.hash(id, level, createdOn, validFrom, expiresOn, origin,
            routing, translations, message, title, link, additions)

    /**
     * Prints every field, including message and additions, with no spaces after the commas.
     */
    public override fun toString(): String =
            "NotificationsStreamGetResponseBody(id=$id,level=$level,createdOn=$createdOn,validFrom=$validFrom,expiresOn=$expiresOn,origin=$origin,routing=$routing,translations=$translations,message=$message,title=$title,link=$link,additions=$additions)"

    /**
     * Fields stay nullable until build, so a partly filled builder is a valid intermediate state.
     * One builder can produce several objects, each reflecting the values held at the moment build
     * is called.
     */
    public class Builder {
        // Property setters are hidden from Java so they don't clash with the fluent setters below
        public var id: String? = null
            @JvmSynthetic set

        public var level: SeverityLevel? = null
            @JvmSynthetic set

        public var createdOn: OffsetDateTime? = null
            @JvmSynthetic set

        public var validFrom: OffsetDateTime? = null
            @JvmSynthetic set

        public var expiresOn: OffsetDateTime? = null
            @JvmSynthetic set

        public var origin: String? = null
            @JvmSynthetic set

        public var routing: Routing? = null
            @JvmSynthetic set

        public var translations: Any? = null
            @JvmSynthetic set

        public var message: String? = null
            @JvmSynthetic set

        public var title: String? = null
            @JvmSynthetic set

        public var link: String? = null
            @JvmSynthetic set

        public var additions: Map<String, String>? = null
            @JvmSynthetic set

        /**
         * Each setter returns the same builder so calls can be chained; setting a field again
         * overwrites the earlier value.
         */
        public fun setId(id: String): Builder {
            this.id = id
            return this
        }

        public fun setLevel(level: SeverityLevel): Builder {
            this.level = level
            return this
        }

        public fun setCreatedOn(createdOn: OffsetDateTime): Builder {
            this.createdOn = createdOn
            return this
        }

        /**
         * Optional fields accept null here, which clears a previously set value back to the
         * constructor default.
         */
        public fun setValidFrom(validFrom: OffsetDateTime?): Builder {
            this.validFrom = validFrom
            return this
        }

        public fun setExpiresOn(expiresOn: OffsetDateTime?): Builder {
            this.expiresOn = expiresOn
            return this
        }

        public fun setOrigin(origin: String?): Builder {
            this.origin = origin
            return this
        }

        public fun setRouting(routing: Routing?): Builder {
            this.routing = routing
            return this
        }

        public fun setTranslations(translations: Any?): Builder {
            this.translations = translations
            return this
        }

        public fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        public fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        public fun setLink(link: String?): Builder {
            this.link = link
            return this
        }

        public fun setAdditions(additions: Map<String, String>?): Builder {
            this.additions = additions
            return this
        }

        /**
         * checkNotNull throws IllegalStateException for the first missing required field, taken in
         * the order id, level, createdOn, message. For example, a builder with only message set
         * fails on id.
         */
        public fun build(): NotificationsStreamGetResponseBody = NotificationsStreamGetResponseBody(id = checkNotNull(id), level
                = checkNotNull(level), createdOn = checkNotNull(createdOn), validFrom = validFrom,
                expiresOn = expiresOn, origin = origin, routing = routing, translations = translations,
                message = checkNotNull(message), title = title, link = link, additions = additions)
    }
}
