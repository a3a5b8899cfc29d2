@file:JvmName("ConversationsReadStatusResponseKt")

package com.galdalor.engagementchannels.messages.dto

/**
 * Construct instance of [ConversationsReadStatusResponse] using DSL.
 * @param init lambda with [ConversationsReadStatusResponse.Builder] as a receiver.
 * @return Instantiated [ConversationsReadStatusResponse].
 */
fun ConversationsReadStatusResponse(init: ConversationsReadStatusResponse.Builder.() -> Unit): ConversationsReadStatusResponse {
    val builder = ConversationsReadStatusResponse.Builder()
    // init must set changedItems and failedItems, even to empty lists, or build throws.
    init(builder)
    return builder.build()
}
