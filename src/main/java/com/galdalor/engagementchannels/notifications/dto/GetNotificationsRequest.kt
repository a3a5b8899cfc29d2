/*
 * Holds optional page and size values as an immutable value, made only through its Builder, which
 * accepts any combination including neither.
 */
package com.galdalor.engagementchannels.notifications.dto

class GetNotificationsRequest private constructor(
    val page: Int?,
    val size: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetNotificationsRequest) return false

        return this.page == other.page &&
            this.size == other.size
    }

    override fun hashCode(): Int {
        // Nulls count as 0, so page 2 and size 10 hash to 31*2+10 = 72, while a null page and page
        // 0 hash alike yet are unequal.
        var result = page ?: 0
        result = 31 * result + (size ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetNotificationsRequest(" +
            "page=$page, " +
            "size=$size" +
            ")"
    }

    class Builder {
        var page: Int? = null
        var size: Int? = null

        fun setPage(page: Int) = apply { this.page = page }
        fun setSize(size: Int) = apply { this.size = size }

        /**
         * Nothing is checked here: an unset page or size stays null.
         */
        fun build() = GetNotificationsRequest(
            page,
            size
        )
    }
}
