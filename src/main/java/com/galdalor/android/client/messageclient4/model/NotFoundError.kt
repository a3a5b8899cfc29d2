package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Objects

import kotlinx.parcelize.Parcelize

/**
 * Description of an error returned by Message Service API.
 *
 * @param message A message indicating a general error.
 * @param errors A list of errors.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class NotFoundError(
  @Json(name = "message")
  public val message: String? = null,

  @Json(name = "errors")
  public val errors: List<ErrorItem>? = null
) : Parcelable {
  /**
   * Two errors are equal when both message and errors are equal, with null matching null.
   */
  public override fun equals(other: Any?): Boolean = other is NotFoundError &&
      message == other.message && errors == other.errors

  /**
   * Hashes the same two fields that equals compares, so equal instances hash alike.
   */
  public override fun hashCode(): Int = Objects.hash(message, errors)

  public override fun toString(): String = "NotFoundError(message=$message,errors=$errors)"

  public class Builder {
    /** A message indicating a general error. */
    public fun setMessage(message: String?): Builder = apply {
      this.message = message
    }

    /** A list of errors. */
    public fun setErrors(errors: List<ErrorItem>?): Builder = apply {
      this.errors = errors
    }

    public var message: String? = null

    public var errors: List<ErrorItem>? = null

    /**
     * Never fails, because both fields are nullable and any field left unset stays null.
     */
    public fun build(): NotFoundError {
      val localMessage = message
      val localErrors = errors
      return NotFoundError(localMessage,  localErrors)
    }
  }
}
