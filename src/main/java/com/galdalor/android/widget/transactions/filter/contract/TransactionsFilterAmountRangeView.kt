/*
 * Declares the callbacks of a native view for an amount-range filter, bound through NativeView to
 * TransactionsFilterAmountRangeContract; either bound may be null.
 */
package com.galdalor.android.widget.transactions.filter.contract

import com.galdalor.android.rendering.android.NativeView
import java.math.BigDecimal

interface TransactionsFilterAmountRangeView : NativeView<TransactionsFilterAmountRangeContract> {

    fun onBoundaryProvided()

    fun setupWithAmountRange(minAmount: BigDecimal?, maxAmount: BigDecimal?)

    fun onNoBoundaryAmountSelectedError()

    fun onMinGreaterThanMaxAmountError()
}
