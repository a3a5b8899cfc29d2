/*
 * Builds a draft body from a block: a fresh Builder is configured by the block and then built, so
 * fields it leaves unset stay null.
 */
@file:JvmName("ConversationMessageDraftPutRequestBodyKt")

package com.galdalor.android.client.messageclient4.model

import com.galdalor.android.client.messageclient4.model.ConversationMessageDraftPutRequestBody.Builder

public fun ConversationMessageDraftPutRequestBody(initializer: Builder.() -> Unit):
    ConversationMessageDraftPutRequestBody = Builder().apply(initializer)
        .build()
