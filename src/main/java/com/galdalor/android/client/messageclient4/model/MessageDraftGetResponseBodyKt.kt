/*
 * Lets Kotlin callers build a MessageDraftGetResponseBody with a Builder lambda, and build then
 * checks for id and timestamp.
 */
@file:JvmName("MessageDraftGetResponseBodyKt")

package com.galdalor.android.client.messageclient4.model

inline fun MessageDraftGetResponseBody(initializer: com.galdalor.android.client.messageclient4.model.MessageDraftGetResponseBody.Builder.() -> kotlin.Unit): MessageDraftGetResponseBody =
    MessageDraftGetResponseBody.Builder().apply(initializer).build()
