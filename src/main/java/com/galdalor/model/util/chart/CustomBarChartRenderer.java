/*
 * Draws MPAndroidChart bars as rounded rectangles: each data set's bars are filled into the
 * chart's bar buffer, turned into pixels, then drawn with the corner radius from setRadius, which
 * stays 0 until set. One RectF is reused for every bar and shadow, so drawing allocates no
 * rectangles.
 */
package com.galdalor.model.util.chart;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer of the spending chart: bars with rounded corners of the given radius, and the bar
 * shadow (the selected category's tint) behind each bar when the chart draws shadows.
 */
public class CustomBarChartRenderer extends BarChartRenderer {

    private final RectF barRect = new RectF();
    private int radius;

    public CustomBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        BarBuffer buffer = mBarBuffers[index];
        // Animation phases, inversion and bar width must be set before feed, which uses them to
        // compute each bar's corners.
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        // Converts the values to pixels in place; each bar then takes four floats: left, top,
        // right, bottom.
        trans.pointValuesToPixel(buffer.buffer);
        // j + 3 < size skips a partial last group; j / 4 is the bar index, so the bar starting at
        // j = 8 is bar 2 and takes that entry's color.
        for (int j = 0; j + 3 < buffer.size(); j += 4) {
            // Bars wholly left of the view are skipped, and the first bar starting past the right
            // edge ends the loop, since later bars lie further right.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break;
            }
            if (mChart.isDrawBarShadowEnabled()) {
                mShadowPaint.setColor(dataSet.getBarShadowColor());
                // The shadow spans the bar's width over the full content height and is drawn
                // first, so the bar sits on top of it.
                barRect.set(buffer.buffer[j], mViewPortHandler.contentTop(), buffer.buffer[j + 2], mViewPortHandler.contentBottom());
                c.drawRoundRect(barRect, radius, radius, mShadowPaint);
            }
            mRenderPaint.setColor(dataSet.getColor(j / 4));
            barRect.set(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
            c.drawRoundRect(barRect, radius, radius, mRenderPaint);
        }
    }
}
