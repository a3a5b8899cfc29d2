/*
 * Builds an ExtendedTopicsPostResponseBody by running the given block on a fresh Builder and then
 * calling build.
 */
package com.galdalor.android.client.messageclient4.model

public inline fun ExtendedTopicsPostResponseBody(initializer: ExtendedTopicsPostResponseBody.Builder.() -> Unit): ExtendedTopicsPostResponseBody {
    val builder = ExtendedTopicsPostResponseBody.Builder()
    initializer.invoke(builder)
    return builder.build()
}
