// Stand-in for com.github.mikephil.charting.utils.ViewPortHandler (MPAndroidChart, not served here). A stand-in: the chart's content rectangle.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF content = new RectF();

    /** Sets the content rectangle (the chart calls this on layout). */
    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public float contentLeft() {
        return content.left;
    }

    public float contentRight() {
        return content.right;
    }

    public float contentTop() {
        return content.top;
    }

    public float contentBottom() {
        return content.bottom;
    }

    public boolean isInBoundsLeft(float x) {
        return content.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        return content.right >= x - 1;
    }
}
