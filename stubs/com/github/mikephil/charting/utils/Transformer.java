// Stand-in for com.github.mikephil.charting.utils.Transformer (MPAndroidChart, not served here). A stand-in: maps chart values to pixels of the content rectangle.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges shown (the chart calls this before drawing). */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX <= 0 ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY <= 0 ? 1f : deltaY;
    }

    public float xToPixel(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) / xRange * (viewPortHandler.contentRight() - viewPortHandler.contentLeft());
    }

    public float yToPixel(float y) {
        return viewPortHandler.contentBottom() - (y - yMin) / yRange * (viewPortHandler.contentBottom() - viewPortHandler.contentTop());
    }

    public float pixelToX(float px) {
        float width = viewPortHandler.contentRight() - viewPortHandler.contentLeft();
        return width <= 0 ? xMin : xMin + (px - viewPortHandler.contentLeft()) / width * xRange;
    }

    /** Converts x,y value pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }

    /** Converts the rectangle's left and right (values) to pixels; top and bottom are left as set. */
    public void rectValueToPixel(RectF r) {
        r.left = xToPixel(r.left);
        r.right = xToPixel(r.right);
    }

    public void rectToPixelPhase(RectF r, float phaseY) {
        r.left = xToPixel(r.left);
        r.right = xToPixel(r.right);
        r.top = yToPixel(r.top * phaseY);
        r.bottom = yToPixel(r.bottom * phaseY);
    }
}
