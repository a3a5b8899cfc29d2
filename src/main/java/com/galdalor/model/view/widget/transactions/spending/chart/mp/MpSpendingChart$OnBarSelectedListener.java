/*
 * Reacts to taps on bars of the spending chart by reading and changing the owning chart's
 * package-private fields directly. On a selection it resets every bar to the base color and paints
 * the chosen bar's data set with its item color, gradient and shadow. It then fills and shows the
 * shared popup, and, when the x-axis renderer is a ChartItemXAxisRenderer, marks that bar there
 * and redraws. On deselection it resets the colors, hides the popup and clears the renderer's
 * selection. It relies on each bar being its own data set, with the data set index equal to the
 * item index.
 */
package com.galdalor.model.view.widget.transactions.spending.chart.mp;

import android.view.View;

import androidx.annotation.Nullable;

import com.galdalor.model.AppConstants;
import com.galdalor.model.R;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.util.chart.CustomBarChart;
import com.galdalor.model.view.util.TransactionCategoryColorsUtil;
import com.galdalor.model.view.widget.transactions.spending.chart.ChartItem;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;

public final class MpSpendingChart$OnBarSelectedListener implements OnChartValueSelectedListener {

    final MpSpendingChart spendingChart;

    // The int argument is ignored.
    public MpSpendingChart$OnBarSelectedListener(MpSpendingChart spendingChart, int unused) {
        this(spendingChart);
    }

    private MpSpendingChart$OnBarSelectedListener(MpSpendingChart spendingChart) {
        this.spendingChart = spendingChart;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onValueSelected(Entry e, Highlight highlight) {
        // The entry's x is the item's list position set by toBarEntries, so the third bar has x =
        // 2.0 and maps to chartItems.get(2).
        ChartItem selectedData = spendingChart.getValue(e.getX());
        // Colors are reset before the new bar is painted. Without this, a previously selected bar
        // would keep its highlight colors.
        returnUnselectedBarsColor();
        colorSelectedBar(highlight);
        populatePopupView(selectedData);
        // The listener is null when no popup click callback is set, and clickability below follows
        // that, so the popup ignores taps in that case.
        spendingChart.popupView.setOnClickListener(resolvePopupOnClickListener(selectedData));
        spendingChart.popupView.setClickable(spendingChart.popupView.hasOnClickListeners());
        spendingChart.popupView.setVisibility(View.VISIBLE);

        ChartItemXAxisRenderer xAxisRenderer = getIconXAxisRenderer();
        if (xAxisRenderer != null) {
            CustomBarChart chart = spendingChart.chart;
            // The chart's invalidate is passed as the callback so the chart redraws after the
            // renderer changes its selection.
            xAxisRenderer.selectBar(selectedData, chart::invalidate);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onNothingSelected() {
        // Restores the base colors and hides the popup, for example after updateData or a scroll
        // clears the highlight.
        returnUnselectedBarsColor();
        spendingChart.popupView.setVisibility(View.INVISIBLE);

        ChartItemXAxisRenderer xAxisRenderer = getIconXAxisRenderer();
        if (xAxisRenderer != null) {
            CustomBarChart chart = spendingChart.chart;
            xAxisRenderer.unselectAllBars(chart::invalidate);
        }
    }

    private void returnUnselectedBarsColor() {
        if (spendingChart.dataSetList != null && !spendingChart.dataSetList.isEmpty()) {
            for (IBarDataSet set : spendingChart.dataSetList) {
                // The cast holds for sets built by createDataSet, which always creates a
                // BarDataSet.
                BarDataSet barDataSet = (BarDataSet) set;
                int barColor = spendingChart.getBarColor();
                barDataSet.setColor(barColor);
                barDataSet.setGradientColor(barColor, barColor);
                barDataSet.setBarShadowColor(spendingChart.getResources().getColor(R.color.transparent));
            }
        }
    }

    private void colorSelectedBar(Highlight highlight) {
        // The data set index doubles as the item index because displayChartItems builds one
        // single-entry set per item, in item order.
        BarDataSet barDataSet = (BarDataSet) spendingChart.dataSetList.get(highlight.getDataSetIndex());
        int color = spendingChart.getResources().getColor(spendingChart.chartItems.get(highlight.getDataSetIndex()).color);
        barDataSet.setColor(color);
        // Bar shadows stay enabled once turned on; unselected sets hide theirs by using a
        // transparent shadow color instead.
        spendingChart.chart.setDrawBarShadow(true);
        barDataSet.setBarShadowColor(TransactionCategoryColorsUtil.getTransparentCategoryColor(color));
        // The gradient runs from transparent to the item color.
        barDataSet.setGradientColor(spendingChart.getResources().getColor(R.color.transparent), color);
    }

    @Nullable
    private View.OnClickListener resolvePopupOnClickListener(ChartItem selectedData) {
        if (spendingChart.onPopupClickListener == null) {
            return null;
        }

        return new MpSpendingChart$PopupOnClickListener(spendingChart.onPopupClickListener, selectedData);
    }

    private void populatePopupView(ChartItem chartItem) {
        spendingChart.popupView.setTitleText(chartItem.title);
        // The amount is formatted as a budget currency string in the app locale.
        spendingChart.popupView.setValueText(CurrencyConverter.getFormattedCurrencyStringForBudget(
                chartItem.amount, 0, AppConstants.getLocale()));
        spendingChart.popupView.setAverageText(chartItem.subtitle);
    }

    @Nullable
    private ChartItemXAxisRenderer getIconXAxisRenderer() {
        XAxisRenderer xAxisRenderer = spendingChart.chart.getRendererXAxis();
        // Returns null for any other renderer type so that callers skip the icon selection.
        return (xAxisRenderer instanceof ChartItemXAxisRenderer)
                ? (ChartItemXAxisRenderer) xAxisRenderer : null;
    }
}
