package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

/**
 * Error response
 * @property message Summary of all problems
 * @property errors List of errors
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class UnauthorizedError(
    @Json(name = "message") public val message: String? = null,
    @Json(name = "errors") public val errors: List<ErrorItem>? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Equal when both message and errors match. List equality depends on ErrorItem's own equals.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is UnauthorizedError -> false
            message != other.message -> false
            errors != other.errors -> false
            else -> true
        }
    }

    /**
     * Hashes the same two fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int = Objects.hash(message, errors)

    override fun toString(): String {
        return "UnauthorizedError(message=$message,errors=$errors)"
    }

    /**
     * Builder class is used to create an instance of UnauthorizedError class
     * @property message Summary of all problems
     * @property errors List of errors
     */
    public class Builder {
        public var message: String? = null
            @JvmSynthetic set
        public var errors: List<ErrorItem>? = null
            @JvmSynthetic set

        /**
         * Both setters accept null, so build() never fails. An empty builder gives an error with
         * both fields null.
         */
        public fun setMessage(message: String?): Builder = apply { this.message = message }
        public fun setErrors(errors: List<ErrorItem>?): Builder = apply { this.errors = errors }

        /**
         * Returns a [UnauthorizedError]
         */
        public fun build(): UnauthorizedError = UnauthorizedError(message, errors)
    }
}

/**
 * Builds a [UnauthorizedError] by running [initializer] on a fresh [UnauthorizedError.Builder].
 */
fun UnauthorizedError(initializer: UnauthorizedError.Builder.() -> Unit): UnauthorizedError =
        UnauthorizedError.Builder().also(initializer).build()
