/*
 * Holds two lists of string items from a draft deletion, one for the items that were deleted and
 * one for the items that failed. It is built only through its Builder, either directly or through
 * the top-level function of the same name, which runs a configuration block on a new Builder.
 * Equality and hashing compare both lists by content.
 */
package com.galdalor.engagementchannels.messages.dto

class DeleteDraftsResponse private constructor(
    val deletedItems: List<String>,
    val failedItems: List<String>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DeleteDraftsResponse &&
            deletedItems == other.deletedItems &&
            failedItems == other.failedItems
    }

    override fun hashCode(): Int {
        var result = deletedItems.hashCode()
        result = 31 * result + failedItems.hashCode()
        return result
    }

    override fun toString(): String =
        "DeleteDraftsResponse(deletedItems=$deletedItems, failedItems=$failedItems)"

    class Builder {
        var deletedItems: List<String>? = null
        var failedItems: List<String>? = null

        fun setDeletedItems(deletedItems: List<String>): Builder = apply { this.deletedItems = deletedItems }

        fun setFailedItems(failedItems: List<String>): Builder = apply { this.failedItems = failedItems }

        /**
         * Both lists must be set before build, because checkNotNull throws IllegalStateException
         * if either is still null. Empty lists are accepted.
         */
        fun build(): DeleteDraftsResponse = DeleteDraftsResponse(
            deletedItems = checkNotNull(deletedItems),
            failedItems = checkNotNull(failedItems)
        )
    }
}

fun DeleteDraftsResponse(init: DeleteDraftsResponse.Builder.() -> Unit): DeleteDraftsResponse =
    DeleteDraftsResponse.Builder().apply(init).build()
