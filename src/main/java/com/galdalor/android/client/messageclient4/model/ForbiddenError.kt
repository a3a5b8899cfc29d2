package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * The API call has failed because of insufficient privileges for performing the operation.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class ForbiddenError(
  @Json(name = "message")
  public val message: String? = null,
  @Json(name = "errors")
  public val errors: List<ErrorItem>? = null
) : Parcelable {

    /**
     * Value equality over both fields; hashCode hashes the same two fields so equal instances hash
     * alike.
     */
    override fun equals(other: Any?): Boolean =
        other is ForbiddenError && message == other.message && errors == other.errors

    override fun hashCode(): Int = Objects.hash(message, errors)

    override fun toString(): String = "ForbiddenError(message=$message,errors=$errors)"

    public class Builder {
        // Plain setters are hidden from Java so the chaining setters can use their names.
        @set:JvmSynthetic
        public var message: String? = null
        @set:JvmSynthetic
        public var errors: List<ErrorItem>? = null

        public fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        public fun setErrors(errors: List<ErrorItem>?): Builder {
            this.errors = errors
            return this
        }

        /**
         * Nothing is required, so build never fails; unset fields stay null.
         */
        public fun build(): ForbiddenError = ForbiddenError(message = message, errors = errors)
    }
}
