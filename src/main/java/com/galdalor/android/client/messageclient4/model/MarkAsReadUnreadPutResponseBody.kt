package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.Json

/**
 * Answer of PUT /messages/conversations/read: the ids marked, and those that could not be.
 */
data class MarkAsReadUnreadPutResponseBody(
    @Json(name = "changedItems") val changedItems: List<String> = emptyList(),
    @Json(name = "failedItems") val failedItems: List<String> = emptyList(),
)
