@file:JvmName("ProductKindsResultKt")

package com.galdalor.android.client.arrangementclient2.model

/**
 * Returns a new [ProductKindsResult] built with the provided [initializer]. */
fun ProductKindsResult(initializer: ProductKindsResult.Builder.() -> Unit): ProductKindsResult =
        ProductKindsResult.Builder().apply(initializer).build()
