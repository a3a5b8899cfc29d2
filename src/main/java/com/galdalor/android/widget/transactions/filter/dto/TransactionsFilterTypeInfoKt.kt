@file:JvmName("TransactionsFilterTypeInfoKt")

package com.galdalor.android.widget.transactions.filter.dto

/**
 * True when there is no filter, or the filter sets nothing.
 */
fun TransactionsFilterTypeInfo?.isNullOrEmpty(): Boolean = this == null || isEmpty()
