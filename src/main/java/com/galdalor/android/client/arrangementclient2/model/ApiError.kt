/*
 * Carries the message of an error response, its one required property, and can be parcelled and
 * mapped to JSON by Moshi. Equality, hashing and toString all use only the message.
 */
package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class ApiError(
    @Json(name = "message") val message: String
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return other is ApiError && message == other.message
    }

    override fun hashCode(): Int {
        return Objects.hash(message)
    }

    override fun toString(): String {
        return "ApiError(message=$message)"
    }

    class Builder {
        // Setter is hidden from Java so the fluent setter below can share its name.
        var message: String? = null
            @JvmSynthetic set

        fun setMessage(message: String) = apply { this.message = message }

        /**
         * The builder's message starts as null, so build throws a NullPointerException if
         * setMessage was never called.
         */
        fun build() = ApiError(message!!)
    }
}
