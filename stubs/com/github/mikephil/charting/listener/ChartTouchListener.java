// Stand-in for com.github.mikephil.charting.listener.ChartTouchListener (MPAndroidChart, not served here). A stand-in: the chart's gestures.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
