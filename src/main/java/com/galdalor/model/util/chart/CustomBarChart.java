/*
 * Bar chart view that swaps in a rounded-bar renderer during init and pads the x axis at both
 * ends.
 */
package com.galdalor.model.util.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.highlight.BarHighlighter;

public class CustomBarChart extends BarChart {

    public CustomBarChart(Context context) {
        super(context);
    }

    public CustomBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();
        // Assigning mRenderer after super.init() replaces the parent's default renderer, so bars
        // are drawn with a corner radius of 10.
        CustomBarChartRenderer renderer = new CustomBarChartRenderer(this, mAnimator, mViewPortHandler);
        renderer.setRadius(10);
        mRenderer = renderer;
        // adjust highlight
        setHighlighter(new BarHighlighter(this));
        // Adds half an x-unit before the first and after the last entry, so bars centred on the
        // end values fit inside the axis range.
        getXAxis().setSpaceMin(.5f);
        getXAxis().setSpaceMax(.5f);
    }

}
