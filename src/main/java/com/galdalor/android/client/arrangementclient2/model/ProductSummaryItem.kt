package com.galdalor.android.client.arrangementclient2.model

/**
 * Creates an instance of [ProductSummaryItem] by building it inside an [initializer] block.
 */
inline fun ProductSummaryItem(initializer: ProductSummaryItem.Builder.() -> Unit): ProductSummaryItem =
    ProductSummaryItem.Builder().apply(initializer).build()
