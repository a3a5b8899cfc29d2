/*
 * RecyclerView adapter for the spending overview: a month total row, a chart row, then one row per
 * CategorySpending. submitData is the single entry point for new data. It builds chart items from
 * the category list, diffs the old and new snapshots with the DiffCallback, swaps in the new
 * fields and dispatches the updates. A tap on a category row or on a chart popup ends in
 * categorySpendingConsumer.accept. The view type depends only on position, and onBindViewHolder
 * picks its bind path by holder class.
 */
package com.galdalor.model.view.widget.transactions.spending;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.common.utils.dto.Amount;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.TotalSpendingView;
import com.galdalor.model.view.widget.transactions.list.adapter.BaseTransactionsViewHolder;
import com.galdalor.model.view.widget.transactions.list.adapter.TotalSpendingViewHolder;
import com.galdalor.model.view.widget.transactions.model.MonthTotal;
import com.galdalor.model.view.widget.transactions.spending.chart.ChartItem;
import com.galdalor.model.view.widget.transactions.spending.chart.SpendingChart;
import com.galdalor.model.view.widget.transactions.spending.model.CategorySpending;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public final class SpendingOverviewWithChartAdapter extends RecyclerView.Adapter implements SpendingChart.OnPopupClickListener {
    @NonNull
    private final CategorySpendingConsumer categorySpendingConsumer;
    // The total and the chart rows come before the category rows.
    private static final int HEADER_COUNT = 2;
    private static final int POSITION_TOTAL = 0;
    private static final int POSITION_CHART = 1;
    private static final int VIEW_TYPE_TOTAL = 1;
    private static final int VIEW_TYPE_CHART = 2;
    private static final int VIEW_TYPE_LIST_ITEM = 3;
    @NonNull
    private MonthTotal monthTotal = new MonthTotal("", new Amount(BigDecimal.ZERO, ""));
    @NonNull
    private List<CategorySpending> categorySpendingList = Collections.emptyList();
    @NonNull
    private List<ChartItem> chartData = Collections.emptyList();
    /**
     * Passed to each TotalSpendingViewHolder this adapter creates.
     */
    private final CreditDebitIndicator creditDebitIndicator;
    
    public int getItemCount() {
        return getItemCount(this.categorySpendingList);
    }
    
    static int getItemCount(@NonNull List<CategorySpending> categorySpendingList) {
        // For example, 3 categories give 5 rows. The DiffCallback calls this static form, so the
        // adapter and the diff agree on sizes.
        return categorySpendingList.size() + HEADER_COUNT;
    }
    
    public int getItemViewType(int position) {
        // Every position after the chart row is a category row.
        switch (position) {
            case POSITION_TOTAL:
                return VIEW_TYPE_TOTAL;
            case POSITION_CHART:
                return VIEW_TYPE_CHART;
            default:
                return VIEW_TYPE_LIST_ITEM;
        }
    }
    
    @NonNull
    public BaseTransactionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The total view is built in code. The chart and category rows are inflated from layouts
        // without being attached to the parent, because RecyclerView attaches them itself.
        switch (viewType) {
            case VIEW_TYPE_CHART:
                SpendingChart spendingChart = (SpendingChart) LayoutInflater.from(parent.getContext()).inflate(R.layout.spending_chart, parent, false);
                return new SpendingChartViewHolder(spendingChart);
            case VIEW_TYPE_TOTAL:
                TotalSpendingView totalSpendingView = new TotalSpendingView(parent.getContext());
                return new TotalSpendingViewHolder(totalSpendingView, creditDebitIndicator);
            default:
                ViewGroup viewGroup = (android.view.ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.category_spending_item, parent, false);
                return new CategorySpendingViewHolder(viewGroup);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Bridges the raw RecyclerView signature to the typed overload; every holder this adapter
        // creates is a BaseTransactionsViewHolder.
        BaseTransactionsViewHolder vh = (BaseTransactionsViewHolder) holder;
        onBindViewHolder(vh, position);
    }

    public void onBindViewHolder(@NonNull BaseTransactionsViewHolder holder, int position) {
        // The popup listener is set again on every bind, so the chart always reports popup taps to
        // this adapter.
        if (holder instanceof TotalSpendingViewHolder) {
            ((TotalSpendingViewHolder) holder).bind(this.monthTotal);
        } else if (holder instanceof SpendingChartViewHolder) {
            ((SpendingChartViewHolder) holder).bind(this.chartData);
            ((SpendingChartViewHolder) holder).chart.setOnPopupClickListener(this);
        } else {
            CategorySpendingViewHolder categorySpendingViewHolder = (CategorySpendingViewHolder)holder;
            // Subtracts the two header rows, so position 2 is category index 0. The flag passed
            // next is true only for that first category row.
            int categoryPosition = position - 2;
            final CategorySpending categorySpending = this.categorySpendingList.get(categoryPosition);
            // The lambda captures the entry bound at this moment, so a tap reports that entry.
            categorySpendingViewHolder.bind(categorySpending, categoryPosition == 0, (view) -> {
                onCategoryRowClicked(categorySpending, view);
            });
        }
    }
    
    public void onPopupClicked(@NonNull ChartItem chartItem) {
        // toChartItems builds chartData in the same order as categorySpendingList, so the tapped
        // item's index in one list picks its entry in the other. indexOf matches by
        // ChartItem.equals.
        onCategorySpendingSelected(this.categorySpendingList.get(this.chartData.indexOf(chartItem)));
    }

    private void onCategoryRowClicked(final CategorySpending categorySpending, View view) {
        onCategorySpendingSelected(categorySpending);
    }

    private void onCategorySpendingSelected(CategorySpending categorySpending) {
        this.categorySpendingConsumer.accept(categorySpending);
    }
    
    public void submitData(@NonNull String month, @NonNull Amount total, @NonNull List<CategorySpending> categorySpendingList, @NonNull Context context) {
        // The chart data is derived from the incoming list before diffing, so the new snapshot is
        // complete.
        List<ChartItem> chartData = SpendingAnalysisMappingUtil.toChartItems(categorySpendingList, context);
        MonthTotal monthTotal = new MonthTotal(month, total);
        // The diff runs against the current fields, so it must happen before they are overwritten.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new SpendingOverviewWithChartAdapter$DiffCallback(this.categorySpendingList, categorySpendingList, this.monthTotal, monthTotal, this.chartData, chartData)
        );
        // The fields are replaced before dispatching, because the notifications make RecyclerView
        // bind rows that read these fields.
        this.categorySpendingList = Collections.unmodifiableList(categorySpendingList);
        this.chartData = Collections.unmodifiableList(chartData);
        this.monthTotal = monthTotal;
        diffResult.dispatchUpdatesTo(this);
    }
    
    public SpendingOverviewWithChartAdapter(@NonNull SpendingOverviewWithChartAdapter.CategorySpendingConsumer categorySpendingConsumer, CreditDebitIndicator creditDebitIndicator) {
        this.categorySpendingConsumer = categorySpendingConsumer;
        this.creditDebitIndicator = creditDebitIndicator;
    }
    
    public interface CategorySpendingConsumer {
        /**
         * Receives the category chosen either by a row click or by a chart popup tap.
         */
        void accept(@NonNull CategorySpending category);
    }
}
