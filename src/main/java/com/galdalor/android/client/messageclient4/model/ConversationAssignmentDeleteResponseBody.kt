/*
 * Carries the result of an unassignment as two string lists: the items that were unassigned and
 * the items that failed. It is Parcelable and marked for Moshi JSON mapping. Equality, hashing and
 * the text form compare both lists element by element. The Builder gathers the two lists before
 * build.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class ConversationAssignmentDeleteResponseBody(
    /**
     * List of items that were unassigned.
     */
    @Json(name = "unassignedItems") val unassignedItems: List<String>,

    /**
     * List of items that could not be unassigned.
     */
    @Json(name = "failedItems") val failedItems: List<String>,

) : Parcelable {

    /**
     * List equality depends on order, so the same items in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ConversationAssignmentDeleteResponseBody &&
            unassignedItems == other.unassignedItems && failedItems == other.failedItems

    override fun hashCode(): Int = Objects.hash(unassignedItems, failedItems)

    override fun toString(): String =
        "ConversationAssignmentDeleteResponseBody(unassignedItems=$unassignedItems,failedItems=$failedItems)"

    class Builder {
        var failedItems: List<String>? = null
        var unassignedItems: List<String>? = null

        fun setFailedItems(failedItems: List<String>) = apply { this.failedItems = failedItems }
        fun setUnassignedItems(unassignedItems: List<String>) = apply { this.unassignedItems = unassignedItems }

        /**
         * Throws NullPointerException when either list was never set, but an empty list is
         * accepted.
         */
        fun build(): ConversationAssignmentDeleteResponseBody {
            return ConversationAssignmentDeleteResponseBody(
                unassignedItems!!,
                failedItems!!,
            )
        }
    }

}
