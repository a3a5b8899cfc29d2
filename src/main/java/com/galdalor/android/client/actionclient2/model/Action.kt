/*
 * Models an action as a Parcelable value with JSON keys type, enabled and destination, plus a
 * Builder for setting fields one at a time; only type is required, and the others default to null.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class Action(@Json(name = "type") val type: String,
        @Json(name = "enabled") val enabled: Boolean? = null,
        @Json(name = "destination") val destination: Map<String, String>? = null)
    : Parcelable {

    /**
     * Compares all three properties by value, and hashCode hashes the same three, so equal actions
     * share a hash.
     */
    override fun equals(other: Any?): Boolean = other is Action && type == other.type &&
            enabled == other.enabled && destination == other.destination

    override fun hashCode(): Int = Objects.hash(type, enabled, destination)

    override fun toString(): String = "Action(type=$type,enabled=$enabled,destination=$destination)"

    class Builder {

        // The plain property setters are hidden from Java, which uses the chained setters below.
        @set:JvmSynthetic
        var destination: Map<String, String>? = null

        @set:JvmSynthetic
        var enabled: Boolean? = null

        @set:JvmSynthetic
        var type: String? = null

        fun setDestination(destination: Map<String, String>?) = apply { this.destination = destination }

        fun setEnabled(enabled: Boolean?) = apply { this.enabled = enabled }

        fun setType(type: String) = apply { this.type = type }

        /**
         * Throws NullPointerException if setType was never called, because type has no default.
         */
        fun build() = Action(type!!, enabled, destination)
    }
}
