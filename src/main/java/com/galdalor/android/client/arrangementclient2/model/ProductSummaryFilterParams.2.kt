package com.galdalor.android.client.arrangementclient2.model

/**
 * Creates an instance of [ProductSummaryFilterParams] by building it inside an [initializer] block.
 */
inline fun ProductSummaryFilterParams(initializer: ProductSummaryFilterParams.Builder.() -> Unit):
    ProductSummaryFilterParams = ProductSummaryFilterParams.Builder().apply(initializer).build()
