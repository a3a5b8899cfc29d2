/*
 * Models a forbidden-access error body, made of a list of ErrorItem entries and a message, both
 * required. It can be passed in a Parcel and converted to and from JSON by a generated Moshi
 * adapter. Equality, hashing and the text form use both fields. The nested Builder collects the
 * two values and checks them when build() is called.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class ForbiddenError constructor(
    @Json(name = "errors")
    public val errors: kotlin.collections.List<ErrorItem>,
    @Json(name = "message")
    public val message: kotlin.String
        ) : Parcelable {

    /**
     * Lists are compared element by element in order, so the same errors in a different order
     * aren't equal.
     */
    override fun equals(other: Any?): Boolean =
            other is ForbiddenError &&
                    errors == other.errors &&
                    message == other.message

    override fun hashCode(): Int = Objects.hash(errors, message)

    override fun toString(): String = "ForbiddenError(errors=$errors,message=$message)"

    /**
     * Its Kotlin setters are hidden from Java, so Java code uses setErrors and setMessage, which
     * return the builder for chaining.
     */
    class Builder {
        var errors: kotlin.collections.List<com.galdalor.android.client.arrangementclient2.model.ErrorItem>? =
                null
            @JvmSynthetic set
        var message: String? = null
            @JvmSynthetic set

        fun setErrors(errors: kotlin.collections.List<com.galdalor.android.client.arrangementclient2.model.ErrorItem>):
                Builder {
            this.errors = errors

            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message

            return this
        }

        /**
         * Throws a NullPointerException if either errors or message was never set.
         */
        fun build(): com.galdalor.android.client.arrangementclient2.model.ForbiddenError =
                ForbiddenError(
                        errors = errors!!,
                        message = message!!
                )
    }
}
