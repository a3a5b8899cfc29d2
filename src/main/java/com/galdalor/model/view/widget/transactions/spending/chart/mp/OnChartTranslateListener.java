package com.galdalor.model.view.widget.transactions.spending.chart.mp;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * An interface for callbacks when performing chart gestures.
 *
 */
@SuppressWarnings("unused")
public interface OnChartTranslateListener extends OnChartGestureListener {
    /**
     * Callbacks when the chart is touched/translated.
     *
     * @param me The motion event.
     * @param dX Horizontal translation.
     * @param dY Vertical translation.
     */
    void onChartTranslate(MotionEvent me, float dX, float dY);

    /**
     * Callbacks then the chart is double tapped.
     *
     * @param me a double tap motion event
     */
    default void onChartDoubleTapped(MotionEvent me) {
        // Empty default implementation.
    }

    /**
     * Callbacks then the chart is single tapped.
     *
     * @param me a single tap motion event
     */
    default void onChartSingleTapped(MotionEvent me) {
        // Empty default implementation.
    }

    /**
     * Callbacks then the chart is long pressed.
     *
     * @param me a motion event
     */
    default void onChartLongPressed(MotionEvent me) {
        // Empty default implementation.
    }

    /**
     * Callbacks then a fling gesture is made on the chart.
     *
     * @param me1 the firs touch point
     * @param me2 the second touch point
     * @param velocityX the x speed
     * @param velocityY the y speed
     */
    default void onChartFling(MotionEvent me1, MotionEvent me2, final float velocityX, final float velocityY) {
        // Empty default implementation.
    }

    /**
     * Callbacks then the chart is scaled / zoomed via pinch zoom / double tap
     *
     * @param me a motion event
     * @param scaleX scalefactor on the x-axis
     * @param scaleY scalefactor on the y-axis
     */
    default void onChartScale(MotionEvent me, final float scaleX, final float scaleY) {
        // Empty default implementation.
    }

    /**
     * Callbacks when a touch-gesture has started on the chart (ACTION_DOWN)
     *
     * @param me a motion event
     * @param lastPerformedGesture the last performed gesture on the chart
     */
    default void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Empty default implementation.
    }

    /**
     * Callbacks then a touch-gesture has ended on the chart (ACTION_UP, ACTION_CANCEL)
     *
     * @param me a motion event
     * @param lastPerformedGesture the last performed gesture on the chart
     */
    default void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Empty default implementation.
    }
}
