package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Standard HTTP 404 Resource not found error response body.
 * @property message A human-readable message explaining error condition.
 * @property errors Object specifying error code and cause of the error.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class NotFoundError(
  /* A human-readable message explaining error condition. */
  @Json(name = "message")
  public val message: String? = null,
  @Json(name = "errors")
  public val errors: List<ErrorItem>? = null
) : Parcelable {
  /**
   * Value equality; the errors lists compare element by element with each ErrorItem's equals.
   */
  override fun equals(other: Any?): Boolean =
      other is NotFoundError && message == other.message && errors == other.errors

  /**
   * Consistent with equals; null fields hash without error.
   */
  override fun hashCode(): Int = Objects.hash(message, errors)

  override fun toString(): String = "NotFoundError(message=$message,errors=$errors)"

  /**
   * Builder for [NotFoundError].
   */
  public class Builder {
    public var errors: List<ErrorItem>? = null

    public var message: String? = null

    public fun setErrors(errors: List<ErrorItem>?): Builder {
      this.errors = errors
      return this
    }

    public fun setMessage(message: String?): Builder {
      this.message = message
      return this
    }

    /**
     * Never throws: both fields are optional, so an empty builder yields an error with null
     * message and errors.
     */
    public fun build(): NotFoundError = NotFoundError(message, errors)
  }
}
