/*
 * Holds an optional message and an optional list of ErrorItem entries, mapped by Moshi to the JSON
 * keys message and errors and Parcelable for Android. Equality and hashing cover both fields, and
 * list equality depends on each ErrorItem's equals.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class ForbiddenError(
  @Json(name="message") val message: String? = null,
  @Json(name="errors") val errors: List<ErrorItem>? = null
): Parcelable  {

  override fun equals(other: Any?): Boolean = when (other) {
    is ForbiddenError -> this.message == other.message &&
        this.errors == other.errors
    else -> false
  }

  override fun hashCode(): Int = Objects.hash(message, errors)

  override fun toString(): String = "ForbiddenError(message=$message,errors=$errors)"

  /**
   * Builder fields start null and build hands them to the constructor unchanged, so an unset list
   * stays null rather than empty.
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

    fun build(): ForbiddenError = ForbiddenError(
      message = message,
      errors = errors
    )
  }
}
