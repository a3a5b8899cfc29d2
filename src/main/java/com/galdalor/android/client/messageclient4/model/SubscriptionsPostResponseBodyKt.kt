/*
 * Builds a SubscriptionsPostResponseBody by running the initializer on a fresh Builder and then
 * calling build().
 */
package com.galdalor.android.client.messageclient4.model

inline fun SubscriptionsPostResponseBody(initializer: SubscriptionsPostResponseBody.Builder.() -> Unit): SubscriptionsPostResponseBody =
    SubscriptionsPostResponseBody.Builder().apply(initializer).build()
