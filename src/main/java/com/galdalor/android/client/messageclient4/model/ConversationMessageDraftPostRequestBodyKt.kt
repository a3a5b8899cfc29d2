/*
 * Lets Kotlin code build a ConversationMessageDraftPostRequestBody by assigning Builder properties
 * inside a lambda, then calling build.
 */
@file:JvmName("ConversationMessageDraftPostRequestBodyKt")

package com.galdalor.android.client.messageclient4.model

fun ConversationMessageDraftPostRequestBody(initializer: ConversationMessageDraftPostRequestBody.Builder.() -> Unit): ConversationMessageDraftPostRequestBody =
    ConversationMessageDraftPostRequestBody.Builder()
        .apply(initializer)
        .build()
