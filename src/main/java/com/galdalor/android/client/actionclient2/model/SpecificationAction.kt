package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

/**
 * The action to perform.
 * @property type The type of the action
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class SpecificationAction(
    @Json(name = "type") public val type: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Equality rests on the type string alone.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is SpecificationAction -> false
            type != other.type -> false
            else -> true
        }
    }

    override fun hashCode(): Int = Objects.hash(type)

    override fun toString(): String {
        return "SpecificationAction(type=$type)"
    }

    /**
     * Builder class is used to create an instance of SpecificationAction class
     * @property type The type of the action
     */
    public class Builder {
        /**
         * This is nullable only in the builder, so a missing type is caught when build runs.
         */
        public var type: String? = null
            @JvmSynthetic set

        /**
         * build() throws a NullPointerException if setType was never called, because type starts
         * as null.
         */
        public fun setType(type: String): Builder = apply { this.type = type }

        /**
         * Returns a [SpecificationAction]
         * This method validates [type] is non-null.
         */
        public fun build(): SpecificationAction = SpecificationAction(type!!)
    }
}
