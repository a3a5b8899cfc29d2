/*
 * Models an error body that carries a required message and an optional list of ErrorItem entries.
 * It can be converted with Moshi and passed as a Parcelable. Both fields take part in equals,
 * hashCode and toString.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import java.util.Objects

@Parcelize
@JsonClass(generateAdapter = true)
class BadRequestError(

    @Json(name = "message")
    val message: kotlin.String,

    @Json(name = "errors")
    val errors: kotlin.collections.List<ErrorItem>? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        // Lists compare element by element, so the order of errors matters.
        return other is BadRequestError && message == other.message && errors == other.errors
    }

    override fun hashCode(): Int {
        return Objects.hash(message, errors)
    }

    override fun toString(): String {
        return "BadRequestError(message=$message,errors=$errors)"
    }

    /**
     * Builder to create new instances of [BadRequestError].
     */
    class Builder {

        /**
         * The field is nullable so a builder can start empty; build requires it to be set.
         */
        @get:JvmSynthetic
        @get:JvmName("getMessage")
        var message: kotlin.String? = null

        @get:JvmSynthetic
        @get:JvmName("getErrors")
        var errors: kotlin.collections.List<ErrorItem>? = null


        fun setMessage(message: kotlin.String) = apply {
            this.message = message
        }

        fun setErrors(errors: kotlin.collections.List<ErrorItem>?) = apply {
            this.errors = errors
        }

        /**
         * Returns a Builder converted to a [BadRequestError].
         *
         * @return The new instance
         * @throws NullPointerException
         */
        fun build(): BadRequestError {
            // message!! throws NullPointerException when setMessage was never called or message
            // was assigned null. errors may stay null.
            return BadRequestError(
                message = message!!,
                errors = errors,

            )
        }

    }

}
