/*
 * Builds a SummaryAggregatedBalance by running the given block on a new Builder and then calling
 * build.
 */
@file:JvmName("SummaryAggregatedBalanceKt")

package com.galdalor.android.client.arrangementclient2.model

public inline fun SummaryAggregatedBalance(initializer: SummaryAggregatedBalance.Builder.() ->
    Unit): SummaryAggregatedBalance = SummaryAggregatedBalance.Builder().apply(initializer).build()
