/*
 * Wraps an optional list of ActionEventsHistory entries in a type that Moshi can serialize and
 * that is Parcelable. Equality and hashing compare the list by value, so two bodies whose lists
 * hold equal entries in the same order are equal. The nested Builder stores the list, and build
 * passes it through unchanged.
 */
package com.galdalor.android.client.actionclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import java.util.Objects

@Parcelize
@JsonClass(generateAdapter = true)
class ActionsHistoryGetResponseBody(

    @Json(name = "actionEventsHistory")
    val actionEventsHistory: kotlin.collections.List<ActionEventsHistory>? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        return other is ActionsHistoryGetResponseBody && actionEventsHistory == other.actionEventsHistory
    }

    /**
     * Objects.hash(list) equals 31 plus the list's hash code, or 31 when the list is null.
     */
    override fun hashCode(): Int {
        return Objects.hash(actionEventsHistory)
    }

    override fun toString(): String {
        return "ActionsHistoryGetResponseBody(actionEventsHistory=$actionEventsHistory)"
    }

    /**
     * Builder to create new instances of [ActionsHistoryGetResponseBody].
     */
    class Builder {

        @get:JvmSynthetic
        @get:JvmName("getActionEventsHistory")
        var actionEventsHistory: kotlin.collections.List<ActionEventsHistory>? = null


        fun setActionEventsHistory(actionEventsHistory: kotlin.collections.List<ActionEventsHistory>?) = apply {
            this.actionEventsHistory = actionEventsHistory
        }

        /**
         * Returns a Builder converted to a [ActionsHistoryGetResponseBody].
         *
         * @return The new instance
         */
        fun build(): ActionsHistoryGetResponseBody {
            // The list reference is handed over as it is, so later changes to a mutable list show
            // in the built body.
            return ActionsHistoryGetResponseBody(
                actionEventsHistory = actionEventsHistory,

            )
        }

    }

}
