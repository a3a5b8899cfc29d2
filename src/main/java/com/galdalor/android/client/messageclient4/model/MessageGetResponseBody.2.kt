package com.galdalor.android.client.messageclient4.model

/**
 * Creates a [MessageGetResponseBody] using a builder.
 */
public inline fun MessageGetResponseBody(initializer: MessageGetResponseBody.Builder.() -> Unit):
        MessageGetResponseBody {
    // A fresh Builder is configured by the initializer and then built; being inline, the lambda is
    // not allocated.
    return MessageGetResponseBody.Builder().apply(initializer).build()
}
