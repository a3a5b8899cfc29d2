/*
 * Holds the id of the topic a message moves to and is Parcelable through @Parcelize. Its equality,
 * hash and string form all rest on that id alone.
 */
package com.galdalor.android.client.messageclient4.model

import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * Body of PUT /employee/messages/{messageId}/topic: the topic the message thread moves to.
 */
@Parcelize
class UpdateMessageTopicRequestBody(
    @Json(name = "topicId")
    val topicId: String
) : Parcelable {

    /**
     * Any other type, or a different id, makes the two unequal.
     */
    override fun equals(other: Any?): Boolean =
        other is UpdateMessageTopicRequestBody && topicId == other.topicId

    override fun hashCode(): Int = Objects.hash(topicId)

    override fun toString(): String = "UpdateMessageTopicRequestBody(topicId=$topicId)"
}
