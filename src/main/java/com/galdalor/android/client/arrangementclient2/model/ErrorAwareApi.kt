/*
 * Holds an API error response made of a required list of ErrorItem and a required message. It is
 * Parcelable through Parcelize and marked for a generated Moshi adapter. Equality and hashing
 * compare both fields by value. The nested Builder collects fields as nullable vars, and build()
 * demands that both were set.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public class ErrorAwareApi(
        /**
         * List of errors.
         */
        @Json(name = "errors")
        val errors: List<ErrorItem>,
        /**
         * Error message.
         */
        @Json(name = "message")
        val message: String) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (other !is ErrorAwareApi) return false
        return errors == other.errors && message == other.message
    }

    override fun hashCode(): Int = Objects.hash(errors, message)

    override fun toString(): String = "ErrorAwareApi(errors=$errors,message=$message)"

    /**
     * Builder class for building instances of [ErrorAwareApi]
     */
    public class Builder {
        /**
         * The setter is hidden from Java, so Java callers use the chaining setErrors instead.
         */
        @set:JvmSynthetic
        public var errors: List<ErrorItem>? = null

        @set:JvmSynthetic
        public var message: String? = null

        /**
         * List of errors.
         */
        public fun setErrors(errors: List<ErrorItem>): Builder = apply {
                this.errors = errors
        }


        /**
         * Error message.
         */
        public fun setMessage(message: String): Builder = apply {
                this.message = message
        }


        /**
         * The !! assertions throw NullPointerException if errors or message was never set.
         */
        public fun build() = ErrorAwareApi(
                errors = errors!!,
                message = message!!
        )
    }
}
