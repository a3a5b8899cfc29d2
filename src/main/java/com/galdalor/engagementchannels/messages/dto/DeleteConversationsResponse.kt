package com.galdalor.engagementchannels.messages.dto

/**
 * Data class containing lists of conversation identifiers that could be successfully deleted and
 * ones that could not
 */
data class DeleteConversationsResponse private constructor(
    /**
     * List of successfully deleted conversations
     */
    val deletedItems: List<String>,

    /**
     * List of conversations that could not be deleted
     */
    val failedItems: List<String>
) {
    /**
     * Only way to create an instance, since the constructor is private.
     */
    class Builder() {
        // Also settable directly, e.g. from the DSL
        var deletedItems: List<String>? = null
        var failedItems: List<String>? = null

        fun setDeletedItems(deletedItems: List<String>) = apply { this.deletedItems = deletedItems }

        fun setFailedItems(failedItems: List<String>) = apply { this.failedItems = failedItems }

        /**
         * Both lists must be set, even if empty. checkNotNull throws IllegalStateException for
         * either one left null.
         */
        fun build(): DeleteConversationsResponse {
            return DeleteConversationsResponse(
                deletedItems = checkNotNull(this.deletedItems),
                failedItems = checkNotNull(this.failedItems)
            )
        }

    }
}
