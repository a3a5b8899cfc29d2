/*
 * Lets Kotlin callers build a ConversationDraftRequest by assigning Builder properties inside a
 * lambda.
 */
@file:JvmName("ConversationDraftRequestKt")

package com.galdalor.android.client.messageclient4.model

fun ConversationDraftRequest(initializer: ConversationDraftRequest.Builder.() -> Unit): ConversationDraftRequest =
    ConversationDraftRequest.Builder()
        .apply(initializer)
        .build()
