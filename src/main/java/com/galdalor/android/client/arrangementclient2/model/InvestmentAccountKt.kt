/*
 * Builds an InvestmentAccount by running the initializer on a fresh Builder and then calling
 * build().
 */
@file:JvmName("InvestmentAccountKt")

package com.galdalor.android.client.arrangementclient2.model

fun InvestmentAccount(
        initializer: InvestmentAccount.Builder.() -> Unit,
): InvestmentAccount =
        InvestmentAccount.Builder().apply(initializer).build()
