/*
 * Holds a client's internal id and full name as an immutable value that can go through a Parcel
 * and be read from or written to JSON by ClientJsonAdapter. Equality, hashing and the text form
 * all use both fields. The nested Builder collects the fields one at a time, and build then
 * creates the instance.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class Client(
    /**
     * Internal Id of the client.
     */
    @Json(name = "internalId") val internalId: String,

    /**
     * Full name of the client.
     */
    @Json(name = "fullName") val fullName: String,

) : Parcelable {

    override fun equals(other: Any?): Boolean =
        other is Client && internalId == other.internalId && fullName == other.fullName

    override fun hashCode(): Int = Objects.hash(internalId, fullName)

    override fun toString(): String = "Client(internalId=$internalId,fullName=$fullName)"

    class Builder {
        var fullName: String? = null
        var internalId: String? = null

        fun setFullName(fullName: String) = apply { this.fullName = fullName }
        fun setInternalId(internalId: String) = apply { this.internalId = internalId }

        /**
         * Throws NullPointerException if either setter was never called, because both fields are
         * required.
         */
        fun build(): Client {
            return Client(
                internalId!!,
                fullName!!,
            )
        }
    }

}
