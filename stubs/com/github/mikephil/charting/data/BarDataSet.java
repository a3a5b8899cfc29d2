// Stand-in for com.github.mikephil.charting.data.BarDataSet (MPAndroidChart, not served here). A stand-in: a labelled list of bars with their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A bar data set that keeps its entry list and a colour list cycled by index, with other settings
 * held as plain fields.
 */
public class BarDataSet implements IBarDataSet {
    private List<BarEntry> values;
    private String label;
    private final List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));
    private GradientColor gradientColor;
    private List<GradientColor> gradientColors;
    private int barShadowColor = Color.rgb(215, 215, 215);
    private int highLightColor = Color.BLACK;
    private int highLightAlpha = 120;
    private Legend.LegendForm form = Legend.LegendForm.DEFAULT;
    private boolean drawValues = true;
    private boolean drawIcons = true;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    /** The entry with x nearest to the given x (closestToY breaks no ties here). */
    @Override
    public BarEntry getEntryForXValue(float x, float closestToY) {
        // Linear scan; on equal distance the earlier entry stays, and an empty list gives null.
        BarEntry best = null;
        for (BarEntry e : values) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                best = e;
            }
        }
        return best;
    }

    @Override
    public int getColor() {
        return colors.get(0);
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public GradientColor getGradientColor() {
        return gradientColor;
    }

    public void setGradientColor(int startColor, int endColor) {
        gradientColor = new GradientColor(startColor, endColor);
    }

    @Override
    public GradientColor getGradientColor(int index) {
        return gradientColors.get(index % gradientColors.size());
    }

    @Override
    public List<GradientColor> getGradientColors() {
        return gradientColors;
    }

    @Override
    public int getBarBorderColor() {
        // Fixed values here; the library keeps border colour and width in settable fields.
        return Color.BLACK;
    }

    @Override
    public float getBarBorderWidth() {
        return 0f;
    }

    @Override
    public int getBarShadowColor() {
        return barShadowColor;
    }

    public void setBarShadowColor(int color) {
        barShadowColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    @Override
    public int getHighLightAlpha() {
        return highLightAlpha;
    }

    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }

    @Override
    public boolean isHighlightEnabled() {
        // Always true, and getAxisDependency is always LEFT, where the library lets both be set.
        return true;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return YAxis.AxisDependency.LEFT;
    }

    public Legend.LegendForm getForm() {
        return form;
    }

    public void setForm(Legend.LegendForm form) {
        this.form = form;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public void setDrawIcons(boolean draw) {
        drawIcons = draw;
    }
}
