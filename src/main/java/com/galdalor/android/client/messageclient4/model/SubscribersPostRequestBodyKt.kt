/*
 * Creates a SubscribersPostRequestBody by configuring its Builder in a lambda, then calling build.
 */
package com.galdalor.android.client.messageclient4.model

public inline fun SubscribersPostRequestBody(initializer: SubscribersPostRequestBody.Builder.() -> Unit): SubscribersPostRequestBody  =
    SubscribersPostRequestBody.Builder().apply(initializer).build()
