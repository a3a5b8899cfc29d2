/*
 * Holds the optional message and list of error items of a forbidden response, readable from JSON
 * through Moshi and passable between Android components as a Parcelable. Equality, hashing and
 * text are all built from these two fields, and the nested builder gathers them before build
 * creates the instance.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public class ForbiddenError(
    @Json(name = "message") public val message: String? = null,
    @Json(name = "errors") public val errors: List<ErrorItem>? = null,
) : Parcelable {
    override fun equals(other: Any?): Boolean =
        other is ForbiddenError && message == other.message && errors == other.errors

    override fun hashCode(): Int = Objects.hash(message, errors)

    override fun toString(): String = "ForbiddenError(message=$message,errors=$errors)"

    /**
     * Both fields may stay null, and build passes them on as they are.
     */
    public class Builder {
        public var message: String? = null
        public var errors: List<ErrorItem>? = null

        fun setErrors(value: List<ErrorItem>?): Builder =
            apply { errors = value }

        fun setMessage(value: String?): Builder =
            apply { message = value }

        fun build(): ForbiddenError =
            ForbiddenError(
                message,
                errors,
            )
    }
}
