@file:JvmName("ConversationsReadStatusRequestKt")

package com.galdalor.engagementchannels.messages.dto

/**
 * Construct instance of [ConversationsReadStatusRequest] using DSL.
 * @param init lambda with [ConversationsReadStatusRequest.Builder] as a receiver.
 * @return Instantiated [ConversationsReadStatusRequest].
 */
fun ConversationsReadStatusRequest(init: ConversationsReadStatusRequest.Builder.() -> Unit): ConversationsReadStatusRequest {
    val builder = ConversationsReadStatusRequest.Builder()
    init(builder)
    // init runs first, so it must assign both status and ids, or build throws.
    return builder.build()
}
