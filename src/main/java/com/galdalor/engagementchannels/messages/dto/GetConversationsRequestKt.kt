/*
 * Lets callers write GetConversationsRequest { page = 0 } by running the block on a new Builder
 * and then building.
 */
@file:JvmName("GetConversationsRequestKt")

package com.galdalor.engagementchannels.messages.dto

@Suppress("FunctionName")
inline fun GetConversationsRequest(
    init: GetConversationsRequest.Builder.() -> Unit
): GetConversationsRequest =
    GetConversationsRequest.Builder()
        .apply(init)
        .build()
