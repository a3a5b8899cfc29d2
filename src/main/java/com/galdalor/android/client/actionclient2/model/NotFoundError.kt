/*
 * Holds an optional message and an optional list of ErrorItem entries under the JSON keys message
 * and errors. It has the same shape as ForbiddenError but is a distinct type, so equals never
 * matches an instance of the other class.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class NotFoundError(
  @Json(name="message") val message: String? = null,
  @Json(name="errors") val errors: List<ErrorItem>? = null
): Parcelable  {

  override fun equals(other: Any?): Boolean = when (other) {
    is NotFoundError -> this.message == other.message &&
        this.errors == other.errors
    else -> false
  }

  override fun hashCode(): Int = Objects.hash(message, errors)

  override fun toString(): String = "NotFoundError(message=$message,errors=$errors)"

  /**
   * Only code in the same module can create a Builder; build passes message and errors as set, or
   * null when untouched.
   */
  class Builder internal constructor() {

    @set:JvmSynthetic
    var message: String? = null

    @set:JvmSynthetic
    var errors: List<ErrorItem>? = null

    fun setMessage(message: String?): Builder {
      this.message = message
      return this
    }

    fun setErrors(errors: List<ErrorItem>?): Builder {
      this.errors = errors
      return this
    }

    fun build(): NotFoundError = NotFoundError(
      message = message,
      errors = errors
    )
  }
}
