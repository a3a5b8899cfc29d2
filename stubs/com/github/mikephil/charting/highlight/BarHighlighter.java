// Stand-in for com.github.mikephil.charting.highlight.BarHighlighter (MPAndroidChart, not served here). A stand-in: finds the bar under a touch.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarHighlighter {
    protected final BarDataProvider mChart;

    public BarHighlighter(BarDataProvider chart) {
        mChart = chart;
    }

    /** The bar whose x range holds the touched x pixel, or null. */
    public Highlight getHighlight(float xPx, float yPx) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return null;
        }
        float x = mChart.getTransformer(YAxis.AxisDependency.LEFT).pixelToX(xPx);
        float half = data.getBarWidth() / 2f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (x >= e.getX() - half && x <= e.getX() + half) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return null;
    }
}
