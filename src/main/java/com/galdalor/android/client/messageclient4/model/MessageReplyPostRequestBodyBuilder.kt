/*
 * Lets Kotlin callers build a request body with a lambda that configures a fresh Builder before
 * build() runs.
 */
@file:JvmName("MessageReplyPostRequestBodyKt")

package com.galdalor.android.client.messageclient4.model

public inline fun MessageReplyPostRequestBody(initializer: (MessageReplyPostRequestBody.Builder) -> Unit):
        MessageReplyPostRequestBody = MessageReplyPostRequestBody.Builder().apply(initializer).build()
