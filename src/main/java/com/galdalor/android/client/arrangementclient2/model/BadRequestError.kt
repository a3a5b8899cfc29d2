/*
 * Holds an error response body made of a required list of error items and a required message. It
 * is parcelable for Android and is bound to JSON by a generated adapter. Equality, hashing and the
 * text form all use both fields, and the nested builder collects the two values before build.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

/***
 * Model class to bind data from source.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class BadRequestError(
    @Json(name = "errors")
    val errors: List<ErrorItem>,

    @Json(name = "message")
    val message: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        return other is BadRequestError && errors == other.errors && message == other.message
    }

    override fun hashCode(): Int = Objects.hash(errors, message)

    override fun toString(): String = "BadRequestError(errors=$errors,message=$message)"

    class Builder {

        var errors: List<ErrorItem>? = null
        var message: String? = null

        fun setErrors(errors: List<ErrorItem>): Builder {
            this.errors = errors
            return this
        }
        
        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun build(): BadRequestError {
            // Throws NullPointerException if either setter was not called first, because both
            // values are forced non-null with !!.
            return BadRequestError(errors!!, message!!)
        }
    }
}
