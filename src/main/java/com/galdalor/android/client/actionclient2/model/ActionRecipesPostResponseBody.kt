/*
 * Holds one optional string id that Moshi can convert to and from JSON and that Android can pass
 * between components as a Parcelable. Equality, hashing and the text form depend on id alone. The
 * nested Builder collects id, and build turns it into a new instance.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import java.util.Objects

@Parcelize
@JsonClass(generateAdapter = true)
class ActionRecipesPostResponseBody(

    @Json(name = "id")
    val id: kotlin.String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        return other is ActionRecipesPostResponseBody && id == other.id
    }

    /**
     * Objects.hash wraps id in a one-element array, so a null id hashes to 31.
     */
    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    override fun toString(): String {
        return "ActionRecipesPostResponseBody(id=$id)"
    }

    /**
     * Builder to create new instances of [ActionRecipesPostResponseBody].
     */
    class Builder {

        @get:JvmSynthetic
        @get:JvmName("getId")
        var id: kotlin.String? = null


        /**
         * Returns the same builder so setter calls can be chained.
         */
        fun setId(id: kotlin.String?) = apply {
            this.id = id
        }

        /**
         * Returns a Builder converted to a [ActionRecipesPostResponseBody].
         *
         * @return The new instance
         */
        fun build(): ActionRecipesPostResponseBody {
            return ActionRecipesPostResponseBody(
                id = id,

            )
        }

    }

}
