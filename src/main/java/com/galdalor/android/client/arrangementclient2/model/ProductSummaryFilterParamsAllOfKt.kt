/*
 * Lets callers write ProductSummaryFilterParamsAllOf { ... } to configure and build an instance
 * through its Builder.
 */
package com.galdalor.android.client.arrangementclient2.model

fun ProductSummaryFilterParamsAllOf(initializer: ProductSummaryFilterParamsAllOf.Builder.() -> Unit): ProductSummaryFilterParamsAllOf = ProductSummaryFilterParamsAllOf.Builder().apply(initializer).build()
