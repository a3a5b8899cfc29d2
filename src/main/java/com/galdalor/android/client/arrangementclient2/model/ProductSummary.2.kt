package com.galdalor.android.client.arrangementclient2.model

/**
 * Initializes a new instance of [ProductSummary] using a scope function.
 *
 * @param initializer The scope function that will be invoked to initialize the [ProductSummary.Builder].
 */
fun ProductSummary(initializer: ProductSummary.Builder.() -> Unit): ProductSummary {
    // A fresh builder is created per call, so no state carries between invocations.
    return ProductSummary.Builder().apply(initializer).build()
}
