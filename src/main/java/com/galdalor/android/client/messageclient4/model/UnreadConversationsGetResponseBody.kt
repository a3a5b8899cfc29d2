/*
 * Wraps a single unread count. @Parcelize generates the parcel code, while equality, hash and the
 * text form are written by hand over that one field.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Answer of GET /messages/unread-conversation-count: received conversations with unread messages.
 */
@Parcelize
class UnreadConversationsGetResponseBody(
    @Json(name = "unreadCount")
    val unreadCount: Int
) : Parcelable {

    /**
     * Two bodies are equal exactly when their counts match.
     */
    override fun equals(other: Any?): Boolean =
        other is UnreadConversationsGetResponseBody && unreadCount == other.unreadCount

    override fun hashCode(): Int = Objects.hash(unreadCount)

    override fun toString(): String = "UnreadConversationsGetResponseBody(unreadCount=$unreadCount)"
}
