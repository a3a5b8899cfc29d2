@file:JvmName("CreateConversationDraftRequestKt")

package com.galdalor.engagementchannels.messages.dto

/**
 * Construct instance of [CreateConversationDraftRequest] using DSL.
 * @param init lambda with [CreateConversationDraftRequest.Builder] as a receiver.
 * @return Instantiated [CreateConversationDraftRequest].
 */
fun CreateConversationDraftRequest(init: CreateConversationDraftRequest.Builder.() -> Unit): CreateConversationDraftRequest {
    val builder = CreateConversationDraftRequest.Builder()
    // Only conversationId must be assigned inside init. Leaving it unset makes build throw.
    init(builder)
    return builder.build()
}
