package com.galdalor.android.client.actionclient2.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * UnauthorizedError
 * 
 * @param message Error message
 * @param errors 
 */
@JsonClass(generateAdapter = true)
data class UnauthorizedError(
  /* Error message */
 @Json(name="message")
 val message: kotlin.String? = null,
 @Json(name="errors")
 val errors: kotlin.collections.List<ErrorItem>? = null
) {

  /**
   * Builder to populate the properties defined in [UnauthorizedError].
   */

  @Keep
  class Builder {
      /* Error message */
     @Json(name="message")
     var message: kotlin.String? = null
     @Json(name="errors")
     var errors: kotlin.collections.List<ErrorItem>? = null

      /**
       * Both fields are passed explicitly, so unset builder fields stay null, the same as the
       * constructor defaults.
       */
      fun build(): UnauthorizedError = UnauthorizedError(
            message,
            errors,
      )
  }

  /**
   * Empty, so that companion extensions can still be declared on UnauthorizedError.
   */
  companion object
}

/**
 * Builds an [UnauthorizedError] by running the initializer on a [UnauthorizedError.Builder].
 */

fun UnauthorizedError(initializer: UnauthorizedError.Builder.() -> Unit): UnauthorizedError =
        UnauthorizedError.Builder().also(initializer).build()
