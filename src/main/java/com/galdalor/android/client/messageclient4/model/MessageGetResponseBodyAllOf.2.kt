package com.galdalor.android.client.messageclient4.model

/**
 * Creates a [MessageGetResponseBodyAllOf] using a builder.
 */
public inline fun MessageGetResponseBodyAllOf(initializer: MessageGetResponseBodyAllOf.Builder.() -> Unit):
        MessageGetResponseBodyAllOf {
    // A fresh Builder is configured by the initializer and then built; being inline, the lambda is
    // not allocated.
    return MessageGetResponseBodyAllOf.Builder().apply(initializer).build()
}
