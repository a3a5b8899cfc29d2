/*
 * Ties one chart item to the chart's popup click callback so that a tap on the popup reports the
 * item that was selected when this listener was made. A new instance is built on each bar
 * selection.
 */
package com.galdalor.model.view.widget.transactions.spending.chart.mp;

import android.view.View;

import com.galdalor.model.view.widget.transactions.spending.chart.ChartItem;
import com.galdalor.model.view.widget.transactions.spending.chart.SpendingChart;

public final class MpSpendingChart$PopupOnClickListener implements View.OnClickListener {
    SpendingChart.OnPopupClickListener onPopupClickListener;
    ChartItem chartItem;

    public MpSpendingChart$PopupOnClickListener(SpendingChart.OnPopupClickListener onPopupClickListener, ChartItem chartItem) {
        this.onPopupClickListener = onPopupClickListener;
        this.chartItem = chartItem;
    }

    @Override
    public void onClick(View v) {
        onPopupClickListener.onPopupClicked(chartItem);
    }
}
