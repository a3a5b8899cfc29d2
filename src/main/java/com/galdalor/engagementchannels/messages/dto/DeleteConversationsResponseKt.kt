@file:JvmName("DeleteConversationsResponseKt")

package com.galdalor.engagementchannels.messages.dto

/**
 * Construct instance of [DeleteConversationsResponse] using DSL.
 * @param init lambda with [DeleteConversationsResponse.Builder] as a receiver.
 * @return Instantiated [DeleteConversationsResponse].
 */
fun DeleteConversationsResponse(init: DeleteConversationsResponse.Builder.() -> Unit): DeleteConversationsResponse {
    val builder = DeleteConversationsResponse.Builder()
    // init must assign deletedItems and failedItems, even as empty lists, or build throws.
    init(builder)
    return builder.build()
}
