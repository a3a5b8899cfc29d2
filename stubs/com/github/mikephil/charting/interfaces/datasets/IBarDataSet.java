// Stand-in for com.github.mikephil.charting.interfaces.datasets.IBarDataSet (MPAndroidChart, not served here). A stand-in: a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/**
 * A bar data set's label, entries, colours and highlight settings, a fraction of the library's
 * methods.
 */
public interface IBarDataSet {
    String getLabel();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    BarEntry getEntryForXValue(float x, float closestToY);

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    GradientColor getGradientColor();

    GradientColor getGradientColor(int index);

    List<GradientColor> getGradientColors();

    int getBarBorderColor();

    float getBarBorderWidth();

    int getBarShadowColor();

    int getHighLightColor();

    int getHighLightAlpha();

    boolean isHighlightEnabled();

    YAxis.AxisDependency getAxisDependency();
}
