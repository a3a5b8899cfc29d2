package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Object with a flag indicating whether the notification should be marked as read or unread.
 * @property read Flag indicating of the notification is marked as read or unread.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class MarkAsReadPutRequestBody(
  /* Flag indicating of the notification is marked as read or unread. */
  @Json(name = "read")
  public val read: Boolean,
  @Json(name = "additions")
  public val additions: Map<String, String>? = null
) : Parcelable {
  /**
   * Compares by value, so bodies with the same flag and equal additions maps are equal and hash
   * alike.
   */
  override fun equals(other: Any?): Boolean =
      other is MarkAsReadPutRequestBody && read == other.read && additions == other.additions

  override fun hashCode(): Int = Objects.hash(read, additions)

  override fun toString(): String = "MarkAsReadPutRequestBody(read=$read,additions=$additions)"

  /**
   * Builder for [MarkAsReadPutRequestBody].
   */
  public class Builder {
    public var additions: Map<String, String>? = null

    /**
     * Nullable so build() can tell an unset flag apart from false.
     */
    public var read: Boolean? = null

    public fun setAdditions(additions: Map<String, String>?): Builder {
      this.additions = additions
      return this
    }

    public fun setRead(read: Boolean): Builder {
      this.read = read
      return this
    }

    /**
     * Throws NullPointerException when setRead was never called; additions stays null if unset.
     */
    public fun build(): MarkAsReadPutRequestBody = MarkAsReadPutRequestBody(read!!, additions)
  }
}
