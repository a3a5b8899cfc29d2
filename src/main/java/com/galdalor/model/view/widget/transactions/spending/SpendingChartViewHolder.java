/*
 * View holder for the chart row. It wraps a SpendingChart and pushes the list of ChartItem into it
 * on each bind.
 */
package com.galdalor.model.view.widget.transactions.spending;

import androidx.annotation.NonNull;

import com.galdalor.model.view.widget.transactions.list.adapter.BaseTransactionsViewHolder;
import com.galdalor.model.view.widget.transactions.spending.chart.ChartItem;
import com.galdalor.model.view.widget.transactions.spending.chart.SpendingChart;

import java.util.List;

public final class SpendingChartViewHolder extends BaseTransactionsViewHolder {
    final SpendingChart chart;
    
    @Override
    public void bind(@NonNull Object chartData) {
        // The cast is unchecked, so the list's element type is not verified here.
        bind((List<ChartItem>) chartData);
    }
    
    public void bind(@NonNull List<ChartItem> chartData) {
        chart.updateData(chartData);
    }
    
    public SpendingChartViewHolder(@NonNull SpendingChart chart) {
        super(chart);
        this.chart = chart;
    }
}
