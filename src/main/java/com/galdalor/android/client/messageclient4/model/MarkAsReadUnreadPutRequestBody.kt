/*
 * Holds the conversation ids and the target read state. It can be made directly, through the
 * Java-friendly Builder, or with the Kotlin block function that fills a Builder and builds it.
 */
package com.galdalor.android.client.messageclient4.model

import com.squareup.moshi.Json

/**
 * Body of PUT /messages/conversations/read: the conversations to mark and whether they become read or unread.
 */
data class MarkAsReadUnreadPutRequestBody(
    @Json(name = "ids") val ids: List<String>,
    @Json(name = "status") val status: Status,
) {
    enum class Status {
        @Json(name = "READ")
        READ,

        @Json(name = "UNREAD")
        UNREAD,
    }

    class Builder {
        var ids: List<String>? = null
        var status: Status? = null

        fun setIds(ids: List<String>) = apply { this.ids = ids }
        fun setStatus(status: Status) = apply { this.status = status }

        /**
         * Throws IllegalStateException, with the message "ids" or "status", for whichever value
         * was never set.
         */
        fun build() = MarkAsReadUnreadPutRequestBody(checkNotNull(ids) { "ids" }, checkNotNull(status) { "status" })
    }
}

/**
 * Hidden from Java. For example, MarkAsReadUnreadPutRequestBody { ids = listOf("a"); status =
 * Status.READ } gives a body that marks one conversation read.
 */
@JvmSynthetic
fun MarkAsReadUnreadPutRequestBody(init: MarkAsReadUnreadPutRequestBody.Builder.() -> Unit): MarkAsReadUnreadPutRequestBody =
    MarkAsReadUnreadPutRequestBody.Builder().apply(init).build()
