@file:JvmName("ProductKindsBaseKt")

package com.galdalor.android.client.arrangementclient2.model

/**
 * Returns a new [ProductKindsBase] built with the provided [initializer]. */
fun ProductKindsBase(initializer: ProductKindsBase.Builder.() -> Unit): ProductKindsBase =
        ProductKindsBase.Builder().apply(initializer).build()
