/*
 * Holds a legacy notification with a required message and an optional title, link and string map
 * of additions, readable by Moshi and passable as a Parcelable. Equality, hash and text cover all
 * four fields. The nested builder keeps every field nullable so they can be set in any order, and
 * build then demands a message. The top-level function runs a configuration block on a fresh
 * builder and returns what it builds.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public class LegacyNotificationProperties(
    @Json(name = "message") public val message: String,
    @Json(name = "title") public val title: String? = null,
    @Json(name = "link") public val link: String? = null,
    @Json(name = "additions") public val additions: Map<String, String>? = null,
) : Parcelable {
    override fun equals(other: Any?): Boolean =
        other is LegacyNotificationProperties && message == other.message && title == other.title &&
            link == other.link && additions == other.additions

    override fun hashCode(): Int = Objects.hash(message, title, link, additions)

    override fun toString(): String =
        "LegacyNotificationProperties(message=$message,title=$title,link=$link,additions=$additions)"

    public class Builder {
        public var message: String? = null
        public var title: String? = null
        public var link: String? = null
        public var additions: Map<String, String>? = null

        fun setAdditions(value: Map<String, String>?): Builder =
            apply { additions = value }

        fun setLink(value: String?): Builder =
            apply { link = value }

        fun setMessage(`value`: String): Builder =
            apply { message = value }

        fun setTitle(value: String?): Builder =
            apply { title = value }

        /**
         * Throws NullPointerException from message!! if setMessage was never called or message was
         * left null; the other fields may stay null.
         */
        fun build(): LegacyNotificationProperties =
            LegacyNotificationProperties(
                message!!,
                title,
                link,
                additions,
            )
    }
}

/**
 * Builder function for [LegacyNotificationProperties].
 */
public fun LegacyNotificationProperties(
  initializer: LegacyNotificationProperties.Builder.() -> Unit
): LegacyNotificationProperties {
  val builder = LegacyNotificationProperties.Builder()
  builder.initializer()
  return builder.build()
}
