/*
 * Runs the block on a new Builder, then builds the drafts request.
 */
@file:JvmName("GetDraftsRequestKt")

package com.galdalor.engagementchannels.messages.dto

@Suppress("FunctionName")
inline fun GetDraftsRequest(init: GetDraftsRequest.Builder.() -> Unit): GetDraftsRequest =
    GetDraftsRequest.Builder().apply(init).build()
