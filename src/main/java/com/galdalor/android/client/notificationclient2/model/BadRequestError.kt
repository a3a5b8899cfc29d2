/*
 * Holds a bad-request message and an optional list of error items. It is Parcelable through
 * @Parcelize and mapped to JSON by Moshi, and its equality, hash and text form are based on both
 * fields.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class BadRequestError(
  @Json(name = "message")
  val message: String,
  @Json(name = "errors")
  val errors: List<ErrorItem>? = null,
) : Parcelable {
  override fun equals(other: Any?): Boolean {
    return other is BadRequestError && message == other.message && errors == other.errors
  }

  override fun hashCode(): Int {
    return Objects.hash(message, errors)
  }

  override fun toString(): String {
    return "BadRequestError(message=$message,errors=$errors)"
  }

  public class Builder {
    public var message: String? = null
      @JvmSynthetic set

    public var errors: List<ErrorItem>? = null
      @JvmSynthetic set

    public fun setMessage(value: String): Builder = apply {
      message = value
    }

    public fun setErrors(value: List<ErrorItem>?): Builder = apply {
      errors = value
    }

    /**
     * Throws NullPointerException if message was never set; errors may stay null.
     */
    public fun build(): BadRequestError {
      return BadRequestError(message!!, errors)
    }
  }
}
