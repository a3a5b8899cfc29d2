package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Equality, hash and toString cover both fields; countByCategory compares as a list, so the same
 * counts in a different order are unequal.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class NotificationsDigestGetResponseBody(
    /**
     * Total unread count
     */
    @Json(name = "totalUnreadCount")
    val totalUnreadCount: Int,
    /**
     * Unread count by category
     */
    @Json(name = "countByCategory")
    val countByCategory: List<CountByCategory>
) : Parcelable {
    override fun equals(other: Any?): Boolean =
        other is NotificationsDigestGetResponseBody &&
            totalUnreadCount == other.totalUnreadCount &&
            countByCategory == other.countByCategory

    override fun hashCode(): Int = Objects.hash(totalUnreadCount, countByCategory)

    override fun toString(): String =
        "NotificationsDigestGetResponseBody(totalUnreadCount=$totalUnreadCount,countByCategory=$countByCategory)"

    public class Builder() {

        /**
         * Nullable so that build() can tell a field that was never set from one that was.
         */
        public var totalUnreadCount: Int? = null
        public var countByCategory: List<CountByCategory>? = null
        public fun setTotalUnreadCount(totalUnreadCount: Int): Builder = apply {
            this.totalUnreadCount = totalUnreadCount
        }
        public fun setCountByCategory(countByCategory: List<CountByCategory>): Builder = apply {
            this.countByCategory = countByCategory
        }
        /**
         * Throws NullPointerException if either field was never set.
         */
        public fun build(): NotificationsDigestGetResponseBody =
            NotificationsDigestGetResponseBody(
                totalUnreadCount = totalUnreadCount!!,
                countByCategory = countByCategory!!
            )
    }
}
