/*
 * Builds a SummaryProductKindItem from a Builder block. build throws if a required field is left
 * unset.
 */
@file:JvmName("SummaryProductKindItemKt")

package com.galdalor.android.client.arrangementclient2.model

public inline fun SummaryProductKindItem(initializer: SummaryProductKindItem.Builder.() ->
    Unit): SummaryProductKindItem = SummaryProductKindItem.Builder().apply(initializer).build()
