/*
 * Holds one error entry of optional message, key and string-to-string context, read and written by
 * Moshi under those JSON names and passed between Android components as a Parcelable. Equality and
 * hashing both use all three fields, and Builder gathers fields through chainable setters before
 * build passes them to the constructor.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class ErrorItem(
  @Json(name="message") val message: String? = null,
  @Json(name="key") val key: String? = null,
  @Json(name="context") val context: Map<String, String>? = null
): Parcelable  {

  override fun equals(other: Any?): Boolean = when (other) {
    is ErrorItem -> this.message == other.message &&
        this.key == other.key &&
        this.context == other.context
    else -> false
  }

  override fun hashCode(): Int = Objects.hash(message, key, context)

  override fun toString(): String = "ErrorItem(message=$message,key=$key,context=$context)"

  /**
   * The internal constructor keeps Builder creation inside the module, as the ErrorItemKt block
   * function does; fields left unset stay null.
   */
  class Builder internal constructor() {

    @set:JvmSynthetic
    var message: String? = null

    @set:JvmSynthetic
    var key: String? = null

    @set:JvmSynthetic
    var context: Map<String, String>? = null

    fun setMessage(message: String?): Builder {
      this.message = message
      return this
    }

    fun setKey(key: String?): Builder {
      this.key = key
      return this
    }

    fun setContext(context: Map<String, String>?): Builder {
      this.context = context
      return this
    }

    fun build(): ErrorItem = ErrorItem(
      message = message,
      key = key, 
      context = context
    )
  }
}
