package com.galdalor.engagementchannels.messages.dto

/**
 * Data class containing identifiers of conversations to have read statuses changed
 */
data class ConversationsReadStatusRequest private constructor(
    /**
     * New status of the conversation
     */
    val status: ReadStatus,
    /**
     * List of conversation identifiers
     */
    val ids: List<String>
) {
    /**
     * Only way to create an instance, since the constructor is private. Both fields must be set
     * before build.
     */
    class Builder() {
        // Also settable directly, e.g. from the DSL
        var status: ReadStatus? = null
        var ids: List<String>? = null

        fun setStatus(status: ReadStatus) = apply { this.status = status }

        fun setIds(ids: List<String>) = apply { this.ids = ids }

        /**
         * Throws IllegalStateException when status or ids was never set. An empty ids list passes.
         */
        fun build(): ConversationsReadStatusRequest {
            return ConversationsReadStatusRequest(
                status = checkNotNull(this.status),
                ids = checkNotNull(this.ids)
            )
        }

    }

    /**
     * Representative of a read status of a conversation
     */
    enum class ReadStatus {
        READ, UNREAD
    }
}
