/*
 * Holds the optional message of a server error. Moshi reads and writes it through a generated
 * adapter, Android can parcel it, and the nested Builder sets the message before building.
 * Equality and hashing use the message alone.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import java.util.Objects

@JsonClass(generateAdapter = true)
@Parcelize
public class InternalServerError(
    @Json(name = "message")
    val message: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean =
        other is InternalServerError && message == other.message

    /**
     * Hashing the single field keeps hashCode consistent with equals, including when message is
     * null.
     */
    override fun hashCode(): Int = Objects.hash(message)

    override fun toString(): String = "InternalServerError(message=$message)"

    public class Builder {
        var message: String? = null

        public fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        public fun build(): InternalServerError = InternalServerError(
            message = message
        )
    }
}
