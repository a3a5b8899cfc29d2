/*
 * Holds the optional message of an internal server error response as a Moshi-readable Parcelable
 * whose equality, hash and text all depend on that single field; the nested builder collects the
 * message, and build wraps it, null included.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public class InternalServerError(
    @Json(name = "message") public val message: String? = null,
) : Parcelable {
    override fun equals(other: Any?): Boolean =
        other is InternalServerError && message == other.message

    override fun hashCode(): Int = Objects.hash(message)

    override fun toString(): String = "InternalServerError(message=$message)"

    public class Builder {
        public var message: String? = null

        fun setMessage(value: String?): Builder =
            apply { message = value }

        fun build(): InternalServerError =
            InternalServerError(
                message,
            )
    }
}
