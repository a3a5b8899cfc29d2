@file:JvmName("CreateDraftRequestKt")

package com.galdalor.engagementchannels.messages.dto

/**
 * Construct instance of [CreateDraftRequest] using DSL.
 * @param init lambda with [CreateDraftRequest.Builder] as a receiver.
 * @return Instantiated [CreateDraftRequest].
 */
fun CreateDraftRequest(init: CreateDraftRequest.Builder.() -> Unit): CreateDraftRequest {
    val builder = CreateDraftRequest.Builder()
    // init may set nothing, since build accepts all-null fields and never throws.
    init(builder)
    return builder.build()
}
