/*
 * Builds a ReplyRequest from a block, and throws when no body was set.
 */
@file:JvmName("ReplyRequestKt")

package com.galdalor.engagementchannels.messages.dto

@Suppress("FunctionName")
inline fun ReplyRequest(init: ReplyRequest.Builder.() -> Unit): ReplyRequest =
    ReplyRequest.Builder().apply(init).build()
