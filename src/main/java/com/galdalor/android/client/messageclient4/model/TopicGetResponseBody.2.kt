package com.galdalor.android.client.messageclient4.model

/**
 * Runs the initializer on a fresh Builder, then returns build()'s result.
 */
public fun TopicGetResponseBody(initializer: TopicGetResponseBody.Builder.() -> kotlin.Unit):
    TopicGetResponseBody = TopicGetResponseBody.Builder().apply(initializer).build()
