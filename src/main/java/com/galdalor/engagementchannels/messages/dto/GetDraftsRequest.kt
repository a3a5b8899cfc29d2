/*
 * Carries an optional page and size for a drafts query, made only through Builder. Any value that
 * is never set stays null.
 */
package com.galdalor.engagementchannels.messages.dto

data class GetDraftsRequest private constructor(
    val page: Int?,
    val size: Int?
) {
    class Builder {
        var page: Int? = null

        var size: Int? = null

        /**
         * These setters take non-null Ints, so clearing a value back to null needs the property
         * itself.
         */
        fun setPage(value: Int) = apply { page = value }
        fun setSize(value: Int) = apply { size = value }

        fun build() = GetDraftsRequest(
            page = page,
            size = size
        )
    }
}
