/*
 * Pairs a category name with its unread count. Equality, hash and the text form all use both
 * fields, and @Parcelize supplies the parcel code.
 */
package com.galdalor.android.client.notificationclient2.model

import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Unread notifications of one category, an item of NotificationsDigestGetResponseBody.countByCategory.
 */
@Parcelize
class CountByCategory(
    @Json(name = "category")
    val category: String,
    @Json(name = "unreadCount")
    val unreadCount: Int
) : Parcelable {

    /**
     * Both the category and the count must match, so the same category with a different count is
     * unequal.
     */
    override fun equals(other: Any?): Boolean =
        other is CountByCategory && category == other.category && unreadCount == other.unreadCount

    override fun hashCode(): Int = Objects.hash(category, unreadCount)

    override fun toString(): String = "CountByCategory(category=$category,unreadCount=$unreadCount)"
}
