/*
 * Creates a SubscribersPostResponseBody by configuring its Builder in a lambda, then calling
 * build.
 */
package com.galdalor.android.client.messageclient4.model

public inline fun SubscribersPostResponseBody(initializer: SubscribersPostResponseBody.Builder.() -> Unit): SubscribersPostResponseBody  =
    SubscribersPostResponseBody.Builder().apply(initializer).build()
