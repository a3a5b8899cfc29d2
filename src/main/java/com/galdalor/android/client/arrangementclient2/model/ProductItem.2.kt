package com.galdalor.android.client.arrangementclient2.model

/**
 * Return a new ProductItem using a builder.
 */
public inline fun ProductItem(initializer: ProductItem.Builder.() -> Unit): ProductItem =
    ProductItem.Builder().apply(initializer).build()
