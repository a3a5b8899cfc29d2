/*
 * Holds two conversation counts, unassigned and unread assigned, as BigDecimal values that can go
 * through a Parcel and are marked for Moshi JSON mapping. Equality, hashing and the text form use
 * both counts. The Builder collects the two counts before build.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class ConversationCounterResponseBody(
    /**
     * Number of unassigned conversations.
     */
    @Json(name = "unassigned") val unassigned: BigDecimal,

    /**
     * Number of assigned conversations that are unread.
     */
    @Json(name = "unreadAssigned") val unreadAssigned: BigDecimal,

) : Parcelable {

    /**
     * BigDecimal equality includes scale, so a count of 2 and a count of 2.0 are not equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ConversationCounterResponseBody &&
            unassigned == other.unassigned && unreadAssigned == other.unreadAssigned

    override fun hashCode(): Int = Objects.hash(unassigned, unreadAssigned)

    override fun toString(): String =
        "ConversationCounterResponseBody(unassigned=$unassigned,unreadAssigned=$unreadAssigned)"

    class Builder {
        var unassigned: BigDecimal? = null
        var unreadAssigned: BigDecimal? = null

        fun setUnassigned(unassigned: BigDecimal) = apply { this.unassigned = unassigned }
        fun setUnreadAssigned(unreadAssigned: BigDecimal) = apply { this.unreadAssigned = unreadAssigned }

        /**
         * Throws NullPointerException when either count was never set.
         */
        fun build(): ConversationCounterResponseBody {
            return ConversationCounterResponseBody(
                unassigned!!,
                unreadAssigned!!,
            )
        }
    }

}
