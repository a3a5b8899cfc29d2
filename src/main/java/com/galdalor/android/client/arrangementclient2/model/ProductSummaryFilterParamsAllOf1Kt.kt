/*
 * Lets callers write ProductSummaryFilterParamsAllOf1 { ... }, which configures a fresh Builder
 * and builds it.
 */
package com.galdalor.android.client.arrangementclient2.model

fun ProductSummaryFilterParamsAllOf1(initializer: ProductSummaryFilterParamsAllOf1.Builder.() -> Unit): ProductSummaryFilterParamsAllOf1 = ProductSummaryFilterParamsAllOf1.Builder().apply(initializer).build()
