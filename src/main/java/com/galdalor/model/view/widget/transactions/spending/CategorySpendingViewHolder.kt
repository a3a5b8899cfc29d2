/*
 * Binds one category spending row: the generic bind casts its item and falls through to the full
 * bind with no separators and no click listener. The full bind sets separator visibility, the
 * title, an icon circle coloured by the category looked up from the name, and the formatted total.
 */
package com.galdalor.model.view.widget.transactions.spending

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.galdalor.model.AppConstants
import com.galdalor.model.databinding.CategorySpendingItemBinding
import com.galdalor.model.util.CurrencyConverter
import com.galdalor.model.view.util.TransactionCategoryUtil
import com.galdalor.model.view.widget.transactions.list.adapter.BaseTransactionsViewHolder
import com.galdalor.model.view.widget.transactions.spending.model.CategorySpending

/**
 * @hide
 */
class CategorySpendingViewHolder(itemView: ViewGroup) : BaseTransactionsViewHolder(itemView) {

    val binding = CategorySpendingItemBinding.bind(itemView)

    override fun bind(o: Any) {
        // Any item that is not a CategorySpending throws ClassCastException here.
        bind(o as CategorySpending)
    }

    fun bind(data: CategorySpending) {
        bind(data, false, null)
    }

    @SuppressLint("ResourceAsColor")
    fun bind(data: CategorySpending, showSeparator: Boolean, listener: View.OnClickListener?) {
        binding.titleSeparator.visibility = if (showSeparator) View.VISIBLE else View.GONE
        binding.fullWidthSeparator.visibility = if (showSeparator) View.VISIBLE else View.GONE

        binding.title.text = data.categoryName
        val category = TransactionCategoryUtil.getCategory(data.categoryName)
        binding.categoryIconView.setCircleBackgroundColor(category.getColor(itemView.context))
        binding.categoryIconView.setImageResource(data.categoryIcon)

        // A null total writes empty text, so a reused row never keeps an earlier amount; totals
        // show two fraction digits.
        val totalAmountFormatted = data.total?.let {
            CurrencyConverter.getFormattedCurrencyString(
                it,
                2,
                AppConstants.getLocale()
            )
        } ?: ""
        binding.textAmount.text = totalAmountFormatted

        // A null listener replaces any listener set by an earlier bind.
        this.itemView.setOnClickListener(listener)
    }
}
