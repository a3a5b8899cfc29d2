package com.galdalor.engagementchannels.messages.dto

/**
 * Data class containing lists of conversation identifiers that could be successfully changed and ones that could not
 */
data class ConversationsReadStatusResponse private constructor(
    /**
     * List of successfully changed read status conversations
     */
    val changedItems: List<String>,

    /**
     * List of conversations whose read status could not be changed
     */
    val failedItems: List<String>
) {
    /**
     * Only way to create an instance, since the constructor is private.
     */
    class Builder() {
        // Also settable directly, e.g. from the DSL
        var changedItems: List<String>? = null
        var failedItems: List<String>? = null

        fun setChangedItems(changedItems: List<String>) = apply { this.changedItems = changedItems }

        fun setFailedItems(failedItems: List<String>) = apply { this.failedItems = failedItems }

        /**
         * Both lists are required, and checkNotNull throws IllegalStateException if either was
         * never set. Pass an empty list, not null, when nothing changed or failed.
         */
        fun build(): ConversationsReadStatusResponse {
            return ConversationsReadStatusResponse(
                changedItems = checkNotNull(this.changedItems),
                failedItems = checkNotNull(this.failedItems)
            )
        }

    }
}
