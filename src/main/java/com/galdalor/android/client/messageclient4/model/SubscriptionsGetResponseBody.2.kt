package com.galdalor.android.client.messageclient4.model

/**
 * Runs the initializer on a fresh Builder, then builds the result from it.
 */
public inline fun SubscriptionsGetResponseBody(initializer: SubscriptionsGetResponseBody.Builder.() -> Unit):
    SubscriptionsGetResponseBody = SubscriptionsGetResponseBody.Builder().apply(initializer).build()
