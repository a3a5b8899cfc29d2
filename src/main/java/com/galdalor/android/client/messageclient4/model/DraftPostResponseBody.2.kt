package com.galdalor.android.client.messageclient4.model

/**
 * Creates [DraftPostResponseBody] using a DSL syntax that configures the given properties in [initializer] and returns
 * the built object.
 */
fun DraftPostResponseBody(initializer: DraftPostResponseBody.Builder.() -> Unit): DraftPostResponseBody {
    // Each call gets a fresh Builder, so settings never carry over between calls.
    return DraftPostResponseBody.Builder().apply(initializer).build()
}
