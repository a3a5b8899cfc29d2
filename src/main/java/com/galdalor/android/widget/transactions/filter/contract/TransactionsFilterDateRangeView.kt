/*
 * Declares the view side of a date-range filter, generic over any
 * TransactionsFilterDateRangeContract subtype: a title, a TransactionsFilterDateRangeInfo to show,
 * a range error and a submission signal.
 */
package com.galdalor.android.widget.transactions.filter.contract

import com.galdalor.android.rendering.android.NativeView
import com.galdalor.android.widget.transactions.filter.dto.TransactionsFilterDateRangeInfo

interface TransactionsFilterDateRangeView<T : TransactionsFilterDateRangeContract> : NativeView<T> {

    fun setTitle(title: String)

    fun updateViewWithDateRangeInfo(dateRangeInfo: TransactionsFilterDateRangeInfo)

    fun updateViewWithRangeError()

    fun onDateRangeSubmitted()
}
