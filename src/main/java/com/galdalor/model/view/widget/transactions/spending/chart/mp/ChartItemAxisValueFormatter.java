package com.galdalor.model.view.widget.transactions.spending.chart.mp;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.view.widget.transactions.spending.chart.ChartItem;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Turns an x-axis value into the title of the ChartItem at that position.
 */
public final class ChartItemAxisValueFormatter extends ValueFormatter {

    private static final String TAG = ChartItemAxisValueFormatter.class.getSimpleName();

    private final ValueProvider valueProvider;

    public ChartItemAxisValueFormatter(final ValueProvider valueProvider) {
        this.valueProvider = valueProvider;
    }

    /**
     * A ChartItem is being mapped to an X-axis entry and its title is being returned as axis description.
     * @see ChartItem
     * @param value being x-axis entry index
     * @return ChartItem title
     */
    @Override
    public String getFormattedValue(final float value) {
        try {
            // The cast assumes the provider holds only ChartItem objects. Any other type throws
            // ClassCastException, which is not caught here.
            final ChartItem chartItem = (ChartItem) this.valueProvider.getValue(value);
            return chartItem.title.toString();
        } catch (final IndexOutOfBoundsException exception) {
            final String message = "%.2f did not correspond to a valid index in ValueProvider of size %d; returning empty string";
            BBLogger.info(TAG, String.format(Locale.US, message, value, this.valueProvider.size()));
            return "";
        }
    }
}
