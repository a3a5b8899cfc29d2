/*
 * Holds the total row of the transaction list: a TotalSpendingView that gets fixed padding once,
 * then the month and amount of a MonthTotal on every bind. The credit or debit indicator is fixed
 * at construction and passed through on each bind.
 */
package com.galdalor.model.view.widget.transactions.list.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.TotalSpendingView;
import com.galdalor.model.view.widget.transactions.model.MonthTotal;

public final class TotalSpendingViewHolder extends BaseTransactionsViewHolder {

    private final TotalSpendingView totalSpendingView;
    private CreditDebitIndicator creditDebitIndicator;

    /**
     * Padding comes from dimension resources: the same value on left and right, and separate
     * values for top and bottom.
     */
    public TotalSpendingViewHolder(@NonNull TotalSpendingView itemView, CreditDebitIndicator creditDebitIndicator) {
        super(itemView);
        this.creditDebitIndicator = creditDebitIndicator;

        Resources resources = itemView.getResources();
        int verticalPadding = resources.getDimensionPixelSize(R.dimen.spendingAnalysis_totalView_paddingTop);
        int horizontalPadding = resources.getDimensionPixelSize(R.dimen.spendingAnalysis_totalView_paddingSides);
        itemView.setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                resources.getDimensionPixelSize(R.dimen.spendingAnalysis_totalView_paddingBottom)
        );

        totalSpendingView = itemView;
    }

    @Override
    public void bind(@NonNull Object item) {
        bind((MonthTotal) item);
    }

    public void bind(@NonNull MonthTotal total) {
        // A blank currency code means no total; the adapter's default MonthTotal, with amount zero
        // and code "", reaches the view as a null amount.
        Amount targetTotal = total.total.getCurrencyCode().isEmpty() ? null : total.total;
        totalSpendingView.setContent(total.month, targetTotal, creditDebitIndicator);

    }
}
