package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

/**
 * @param message Message of the notification as received with the push notification.
 * @param title Title of the notification as received with the push notification.
 * @param link Link received with the push notification.
 * @param additions Any additional data received with the push notification.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class LocaleSpecificProperties(
  @Json(name = "message") public val message: String,
  @Json(name = "title") public val title: String? = null,
  @Json(name = "link") public val link: String? = null,
  @Json(name = "additions") public val additions: Map<String, String>? = null
) : Parcelable {

  /**
   * Map equality compares entries, so equal contents make instances equal whatever the map type.
   */
  public override fun equals(other: Any?): Boolean =
    other is LocaleSpecificProperties && message == other.message && title == other.title &&
      link == other.link && additions == other.additions

  /**
   * Uses the same four fields as equals, so equal instances hash alike.
   */
  public override fun hashCode(): Int = Objects.hash(message, title, link, additions)

  public override fun toString(): String =
    "LocaleSpecificProperties(message=$message,title=$title,link=$link,additions=$additions)"

  /**
   * Builder for [LocaleSpecificProperties]; [build] requires [message] to be set.
   */
  public class Builder {
    public var message: String? = null

    public var title: String? = null

    public var link: String? = null

    public var additions: Map<String, String>? = null

    public fun setMessage(message: String): Builder {
      this.message = message
      return this
    }

    /**
     * Passing null clears a previously set title. The setters return this for chaining.
     */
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
     * message!! throws NullPointerException if message was never set. The other fields may stay
     * null.
     */
    public fun build(): LocaleSpecificProperties = LocaleSpecificProperties(
      message = message!!,
      title = title,
      link = link,
      additions = additions
    )
  }
}

/**
 * Builds a [LocaleSpecificProperties] with the given builder initializer.
 */
fun LocaleSpecificProperties(
  initializer: (LocaleSpecificProperties.Builder.() -> Unit)
): LocaleSpecificProperties = LocaleSpecificProperties.Builder().apply(initializer).build()
