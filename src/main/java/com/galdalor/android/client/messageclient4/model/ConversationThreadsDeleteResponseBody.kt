/*
 * Holds the names of threads that a delete request removed and those it failed to remove. It is
 * read from JSON through a Moshi-generated adapter and made Parcelable by @Parcelize. Equality and
 * hashing compare both lists by content. The Builder assembles an instance one list at a time.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Objects

@JsonClass(generateAdapter = true)
@Parcelize
class ConversationThreadsDeleteResponseBody(
        /**
         * Name of deleted threads
         */
        @Json(name = "deletedItems")
        val deletedItems: List<String>,
        /**
         * Name of failed items to delete
         */
        @Json(name = "failedItems")
        val failedItems: List<String>,
) : Parcelable {

    override fun equals(other: Any?): Boolean =
            other is ConversationThreadsDeleteResponseBody &&
                    deletedItems == other.deletedItems &&
                    failedItems == other.failedItems

    /**
     * Uses the same two fields as equals, so equal instances hash equally.
     */
    override fun hashCode(): Int = Objects.hash(deletedItems, failedItems)

    override fun toString(): String =
            "ConversationThreadsDeleteResponseBody(deletedItems=$deletedItems,failedItems=$failedItems)"

    class Builder {
        var deletedItems: List<String>? = null
            @JvmSynthetic set
        var failedItems: List<String>? = null
            @JvmSynthetic set

        fun setDeletedItems(deletedItems: List<String>) = apply { this.deletedItems = deletedItems }
        fun setFailedItems(failedItems: List<String>) = apply { this.failedItems = failedItems }
        /**
         * Throws NullPointerException through !! if either list was never set.
         */
        fun build() = ConversationThreadsDeleteResponseBody(
                deletedItems = deletedItems!!,
                failedItems = failedItems!!
        )
    }
}
