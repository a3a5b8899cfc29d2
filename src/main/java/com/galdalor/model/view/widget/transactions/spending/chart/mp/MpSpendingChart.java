/*
 * Shows spending as an MPAndroidChart bar chart. The constructors find the child views, and
 * applyChartStyle sets up the axes, gestures, marker and selection listener. updateData copies the
 * items, clears the selection, and builds the chart data at once; if the chart has no size yet, it
 * defers this to a global layout pass where both dimensions are nonzero. Building makes one
 * single-entry BarDataSet per item, scales the left axis from the largest amount, and limits the
 * visible bars to what fits the screen width. The item list also backs ValueProvider, which the
 * axis formatter, axis renderer and selection listener read by bar index.
 */
package com.galdalor.model.view.widget.transactions.spending.chart.mp;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galdalor.model.R;
import com.galdalor.model.util.LanguageUtil;
import com.galdalor.model.util.ResourcesUtil;
import com.galdalor.model.util.YAxisValueFormatUtil;
import com.galdalor.model.util.chart.CustomBarChart;
import com.galdalor.model.view.widget.transactions.spending.chart.ChartItem;
import com.galdalor.model.view.widget.transactions.spending.chart.SpendingChart;
import com.galdalor.model.view.widget.transactions.spending.chart.SpendingPopup;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class MpSpendingChart extends SpendingChart implements ValueProvider<ChartItem> {

    /**
     * Floor for the axis scale: when every amount is below ten, or there are no amounts, ten is
     * used.
     */
    private static final BigDecimal MINIMUM_MAX_AMOUNT = BigDecimal.TEN;

    /**
     * The computed granularity is divided by this to space the y-axis labels.
     */
    private static final float APPROXIMATE_Y_AXIS_HINT_COUNT = 3;
    /**
     * Initial y granularity, replaced by a computed value once data is displayed.
     */
    private static final float DEFAULT_GRANULARITY = 500;

    /**
     * Bar width divided by the width of a bar plus its gap. Each bar takes one x unit, so
     * dimensions of 20dp and 40dp give bars half a unit wide.
     */
    private float barWidthAsPercentageOfBarSpace;
    private float axisTextSizeDp;

    /**
     * Mutated in place by updateData; the item at index i is drawn as the bar at x = i.
     */
    @NonNull
    final List<ChartItem> chartItems = new ArrayList<>();

    /**
     * Replaced on every display, and always parallel to chartItems by index.
     */
    List<IBarDataSet> dataSetList = new ArrayList<>();

    @NonNull
    final CustomBarChart chart;
    @NonNull
    private final View chartEndFade;
    @NonNull
    final SpendingPopup popupView;
    @NonNull
    private final SpendingPopupMarker popupWrapper;
    /**
     * The pending layout listener, kept so it can be removed before it is replaced or once data
     * has been displayed.
     */
    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener postedDisplayChartItems;
    @Nullable
    OnPopupClickListener onPopupClickListener;

    /**
     * {@inheritDoc}
     */
    public MpSpendingChart(final Context context) {
        super(context);

        // The views are looked up before applyChartStyle, which uses chart and popupWrapper.
        chart = findViewById(R.id.barChart);
        chartEndFade = findViewById(R.id.chartEndFade);
        popupView = findViewById(R.id.spendingPopup);
        // The marker needs both the popup view and the chart to position the popup.
        popupWrapper = new SpendingPopupMarker(popupView, chart);

        applyChartStyle();
    }

    /**
     * {@inheritDoc}
     */
    public MpSpendingChart(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        chart = findViewById(R.id.barChart);
        chartEndFade = findViewById(R.id.chartEndFade);
        popupView = findViewById(R.id.spendingPopup);
        popupWrapper = new SpendingPopupMarker(popupView, chart);

        applyChartStyle();
    }

    /**
     * {@inheritDoc}
     */
    public MpSpendingChart(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        chart = findViewById(R.id.barChart);
        chartEndFade = findViewById(R.id.chartEndFade);
        popupView = findViewById(R.id.spendingPopup);
        popupWrapper = new SpendingPopupMarker(popupView, chart);

        applyChartStyle();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLayout() {
        return R.layout.spending_chart_mp_view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnPopupClickListener(@Nullable OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int size() {
        return this.chartItems.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ChartItem getValue(float index) {
        // The float is truncated toward zero, so 2.7 gives item 2 and -0.5 gives item 0.
        return getValue((int) index);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ChartItem getValue(int index) {
        // An index outside the list throws IndexOutOfBoundsException from List.get.
        return chartItems.get(index);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateData(@NonNull List<ChartItem> chartItems) {

        // Clears any highlight with listener notification, so the popup is hidden and the bar
        // colors are reset before the data changes.
        chart.highlightValue(null, true);
        // The items are copied, so later changes to the caller's list do not affect the chart.
        this.chartItems.clear();
        this.chartItems.addAll(chartItems);

        if (isChart2Dimensional()) {
            displayChartItems();
        } else {
            // A chart with zero width or height cannot be given data, so display waits for layout.
            postDisplayChartItemsOnLayout();
        }
    }

    /**
     * Initializes the style for the MpSpendingChart view.
     * See [{@link #getXAxisLabelColor()}] for the x axis icon color.
     * See [{@link #getYAxisLabelColor()}] for the y axis label text color.
     * See [{@link #getBarColor()}] for the bar color
     */
    private void applyChartStyle() {
        barWidthAsPercentageOfBarSpace = ResourcesUtil.getDimensionInDp(getResources(), R.dimen.spendingAnalysis_chart_barWidth) /
                ResourcesUtil.getDimensionInDp(getResources(), R.dimen.spendingAnalysis_chart_barWidthIncludingSpace);

        axisTextSizeDp = ResourcesUtil.getDimensionInDp(getResources(), R.dimen.spendingAnalysis_chart_axisTextSize);

        chart.setDoubleTapToZoomEnabled(false); //Disable double tap zoom
        chart.setHighlightPerDragEnabled(false); //Disable new selection on drag
        chart.setDragXEnabled(true); //Enable horizontal dragging
        // The cast makes the method reference an OnChartTranslateListener, whose only abstract
        // method is onChartTranslate, so the other gestures fall to empty defaults.
        chart.setOnChartGestureListener((OnChartTranslateListener) this::onChartTranslated);

        chart.getDescription().setText("");
        chart.getLegend().setEnabled(false);

        // The marker's draw positions the popup view over the highlighted bar.
        chart.setMarker(popupWrapper);

        hideRightAxis();
        initializeXAxis();
        // The 0 argument is ignored by that constructor.
        chart.setOnChartValueSelectedListener(new MpSpendingChart$OnBarSelectedListener(this, 0));
        initializeYAxis();
    }

    private void onChartTranslated(MotionEvent me, float dx, float dy) {
        applyFadeViewAlpha();
        // A scroll moves the bars away from the shown popup, so the selection is cleared, which
        // hides the popup through the listener.
        if (popupView.getVisibility() == View.VISIBLE) {
            chart.highlightValue(null, true);
        }
    }

    /**
     * Apply fade view alpha according to x axis scroll amount.
     */
    private void applyFadeViewAlpha() {
        // This measures how far the highest visible x lies past the last bar's index. With 10
        // items, the last index is 9; at 9.2 the value is 0.2, giving alpha 1 - 0.2/0.4 = 0.5, and
        // at 9.4 alpha reaches 0.
        float amountScrolled = chart.getHighestVisibleX() - (chartItems.size() - 1);
        float alpha = 1.0f - (amountScrolled / 0.4f);
        chartEndFade.setAlpha(alpha);
    }

    /**
     * Rounds the maximum down to a multiple of its leading power of ten, or jumps to the next
     * power. For 4300, log10 is about 3.63, giving 1000, and the result is 4300 - 300 = 4000. For
     * 7500 the value is above 6666.67, so the result is 10000. Inputs come from getMaximumAmount
     * and are at least 10.
     */
    private static float calculateGranularity(BigDecimal maxValue) {
        float floatValue = maxValue.floatValue();
        float biggestGranularity = (float) Math.pow(10, (int) Math.log10(floatValue));

        if (floatValue > 6.6666665f * biggestGranularity) {
            return biggestGranularity * 10; //Jump to next granularity
        }

        return floatValue - floatValue % biggestGranularity;
    }

    /**
     * Calculate the maximum amount of bars that can be seen on the screen at the same time
     */
    private float computeVisibleXRangeMaximum() {
        // Pixels taken by one bar slot. The full display width is divided by it, so 1080px / 120px
        // allows 9 bars at once.
        float totalBarAndSpaceWidthInPx = getResources().getDimensionPixelSize(R.dimen.spendingAnalysis_chart_barWidthIncludingSpace);
        float viewportWidthInPx = chart.getResources().getDisplayMetrics().widthPixels;
        return viewportWidthInPx / totalBarAndSpaceWidthInPx;
    }

    private BarData createData(List<IBarDataSet> barDataSet) {
        BarData data = new BarData(barDataSet);
        // The bar width is in x-axis units; with bars one unit apart, the ratio is the part of
        // each slot the bar fills.
        data.setBarWidth(barWidthAsPercentageOfBarSpace); //Sets the relative bar width
        return data;
    }

    private IBarDataSet createDataSet(List<BarEntry> values) {
        BarDataSet barDataSet = new BarDataSet(values, "");
        barDataSet.setColor(getBarColor());
        barDataSet.setHighLightAlpha(0);//disable dimming highlighted bar on selection.
        barDataSet.setDrawIcons(false);
        barDataSet.setDrawValues(false);
        barDataSet.setBarShadowColor(getResources().getColor(R.color.transparent));
        return barDataSet;
    }

    private void displayChartItems() {
        // Both callers check the size first, so this only guards direct misuse.
        if (!isChart2Dimensional()) {
            throw new UnsupportedOperationException("Chart data should not be set if its height or width is 0");
        }

        // Display is happening now, so any pending layout listener is removed so that it does not
        // display again.
        if (postedDisplayChartItems != null) {
            chart.getViewTreeObserver().removeOnGlobalLayoutListener(postedDisplayChartItems);
        }

        BigDecimal maxAmount = getMaximumAmount(chartItems);
        float maxValue = YAxisValueFormatUtil.formatMaxValue(maxAmount);
        chart.getAxisLeft().setAxisMaximum(maxValue);

        // The true flag forces exactly this many labels on the axis.
        chart.getAxisLeft().setLabelCount(YAxisValueFormatUtil.getLabelCountByMaxValue(maxValue), true);

        float granularity = calculateGranularity(maxAmount);
        // For example, a granularity of 4000 gives a step of about 1333.3.
        chart.getAxisLeft().setGranularity(granularity / APPROXIMATE_Y_AXIS_HINT_COUNT);
        List<BarEntry> values = toBarEntries(chartItems);

        dataSetList = new ArrayList<>();
        // Each bar gets its own data set so the selection listener can recolor one bar without
        // touching the others.
        for (BarEntry value : values) {
            List<BarEntry> entry = new ArrayList<>();
            entry.add(value);
            IBarDataSet dataSet = createDataSet(entry);
            dataSetList.add(dataSet);
        }
        BarData data = createData(dataSetList);
        chart.setData(data);
        // Shows at least one bar and at most as many as fit the screen width, then resets zoom so
        // the new data starts unzoomed.
        chart.setVisibleXRange(1, computeVisibleXRangeMaximum());
        chart.resetZoom();
        chart.invalidate();
    }

    /**
     * Returns the largest non-null amount, with ten as the floor. Amounts 3 and 7 give 10; 250,
     * null and 1200 give 1200; an empty list gives 10.
     */
    private static BigDecimal getMaximumAmount(List<ChartItem> chartItems) {
        BigDecimal maxAmount = null;
        for (ChartItem chartItem : chartItems) {
            BigDecimal amount = chartItem.amount.getAmount();
            if (maxAmount == null || amount != null && amount.compareTo(maxAmount) > 0) {
                maxAmount = amount;
            }
        }
        if (maxAmount == null || maxAmount.compareTo(MINIMUM_MAX_AMOUNT) < 0) {
            return MINIMUM_MAX_AMOUNT;
        }
        return maxAmount;
    }

    private void hideRightAxis() {
        chart.getAxisRight().setEnabled(false);
    }

    private void initializeXAxis() {
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);
        // The formatter reads the items through this chart as its ValueProvider.
        xAxis.setValueFormatter(new ChartItemAxisValueFormatter(this));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        xAxis.setTypeface(Typeface.DEFAULT_BOLD);
        xAxis.setTextSize(axisTextSizeDp);
        xAxis.setAxisLineColor(ContextCompat.getColor(chart.getContext(), R.color.black_10));
        xAxis.setAxisLineWidth(1);


        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        Transformer transformer = chart.getTransformer(YAxis.AxisDependency.LEFT);
        // A custom renderer draws the x-axis labels; the selection listener finds it by its type
        // to mark the selected bar.
        ChartItemXAxisRenderer chartItemXAxisRenderer = new ChartItemXAxisRenderer(viewPortHandler, xAxis, transformer, this, getContext());
        chartItemXAxisRenderer.setIconSize(getResources().getDimensionPixelSize(R.dimen.spendingAnalysis_chart_iconSize));
        chartItemXAxisRenderer.setIconColor(getXAxisLabelColor());
        chart.setXAxisRenderer(chartItemXAxisRenderer);
    }

    private void initializeYAxis() {
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        yAxis.setGranularity(DEFAULT_GRANULARITY);
        yAxis.setValueFormatter(new KAxisValueFormatter(LanguageUtil.gelLanguageLocale()));
        yAxis.setTextSize(axisTextSizeDp);
        yAxis.setTextColor(getYAxisLabelColor());
        yAxis.setAxisLineWidth(yAxis.getGridLineWidth()); // AxisLineWidth == GridLineWidth, to make sure left axis lines up with the grid lines.
        int barLineColor = ContextCompat.getColor(chart.getContext(), R.color.black_10);
        yAxis.setAxisLineColor(barLineColor);
        yAxis.setGridColor(barLineColor);
    }

    /**
     * Both dimensions must be positive before data may be set.
     */
    private boolean isChart2Dimensional() {
        return chart.getHeight() > 0 && chart.getWidth() > 0;
    }

    /**
     * A layout pass may still leave the chart at zero size; the listener then stays registered and
     * tries again on the next pass.
     */
    private void displayChartItemsIfLaidOut() {
        if (isChart2Dimensional()) {
            displayChartItems();
        }
    }

    /**
     * At most one layout listener is pending. Repeated updates replace it, and when it runs it
     * displays whatever chartItems holds at that time.
     */
    private void postDisplayChartItemsOnLayout() {
        if (postedDisplayChartItems != null) {
            chart.getViewTreeObserver().removeOnGlobalLayoutListener(postedDisplayChartItems);
        }
        // The reference is stored because removal needs the same listener instance that was added.
        postedDisplayChartItems = this::displayChartItemsIfLaidOut;
        chart.getViewTreeObserver().addOnGlobalLayoutListener(postedDisplayChartItems);
    }

    /**
     * The x value of each entry is the item's list index, which the selection listener and
     * getValue rely on.
     */
    private static List<BarEntry> toBarEntries(@NonNull List<ChartItem> items) {
        List<BarEntry> entries = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            entries.add(toBarEntry(items.get(i), i));
        }

        return entries;
    }

    private static BarEntry toBarEntry(@NonNull ChartItem item, int value) {
        return new BarEntry(value, item.amount.getAmount().floatValue());
    }

}
