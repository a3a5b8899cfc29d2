/*
 * Declares the view side of a transaction-type filter: a title, loading and error states, all
 * types with the selected ones, and submission.
 */
package com.galdalor.android.widget.transactions.filter.contract

import com.galdalor.android.rendering.android.NativeView

interface TransactionsFilterTypeView<T : TransactionsFilterTypeContract> : NativeView<T> {

    fun setTitle(title: String)

    fun showLoadingIndicator()

    fun updateViewWithTransactionTypes(allTypes: List<String>, typesSelected: List<String>)

    fun updateViewWithLoadingError()

    fun onTypesSubmitted()
}
