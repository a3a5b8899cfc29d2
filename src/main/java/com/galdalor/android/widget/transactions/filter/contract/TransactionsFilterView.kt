/*
 * Declares the view side of the top-level transactions filter, which receives a title and a
 * TransactionsFilterInfo to display.
 */
package com.galdalor.android.widget.transactions.filter.contract

import com.galdalor.android.rendering.android.NativeView
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterInfo

interface TransactionsFilterView<T : TransactionsFilterContract> : NativeView<T> {

    fun setTitle(title: String)

    fun updateViewWithTransactionsFilterInfo(info: TransactionsFilterInfo)
}
