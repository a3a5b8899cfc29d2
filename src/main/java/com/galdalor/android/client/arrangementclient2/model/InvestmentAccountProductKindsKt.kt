/*
 * Factory that runs the given block on a fresh Builder and then builds, so the block must set
 * products.
 */
@file:JvmName("InvestmentAccountProductKindsKt")

package com.galdalor.android.client.arrangementclient2.model

public inline fun InvestmentAccountProductKinds(initializer: InvestmentAccountProductKinds.Builder.() -> Unit): InvestmentAccountProductKinds = InvestmentAccountProductKinds.Builder().apply(initializer).build()
