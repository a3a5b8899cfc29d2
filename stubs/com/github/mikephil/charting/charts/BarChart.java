// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart, not served here).
// A stand-in: a plain view that draws its bars, the x labels, the left axis values and the legend
// simply in onDraw; a tap selects the bar under it (OnChartValueSelectedListener), a horizontal
// drag scrolls when the visible x range is smaller than the data. No zoom, no animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.BarHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws itself in onDraw from the data's bounds, the x axis range and a horizontal scroll offset,
 * and hands bars, highlights and x labels to BarChartRenderer and XAxisRenderer. Unlike
 * MPAndroidChart's BarChart, it has no zoom, animation, grid, right axis or description, and a
 * gesture listener hears only onChartTranslate.
 */
public class BarChart extends View implements BarDataProvider {

    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected BarChartRenderer mRenderer;
    protected XAxisRenderer mXAxisRenderer;
    protected Transformer mLeftAxisTransformer;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Legend mLegend;
    protected Description mDescription;
    protected BarData mData;
    protected BarHighlighter mHighlighter;
    protected Highlight[] mIndicesToHighlight = new Highlight[0];
    protected IMarker mMarker;
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private boolean drawBarShadow;
    private boolean highlightFullBar;
    private boolean doubleTapToZoom = true;
    private boolean dragEnabled = true;
    private float visibleXRangeMax = Float.MAX_VALUE;
    private float scrollX;
    private float lastTouchX;
    private float[] xRange = {0f, 1f};
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        mAnimator = new ChartAnimator();
        mViewPortHandler = new ViewPortHandler();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLegend = new Legend();
        mDescription = new Description();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mHighlighter = new BarHighlighter(this);
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public BarChartRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setHighlighter(BarHighlighter highlighter) {
        mHighlighter = highlighter;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public BarData getData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        mIndicesToHighlight = new Highlight[0];
        mRenderer.initBuffers();
        invalidate();
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        mRenderer.initBuffers();
        invalidate();
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData != null) {
            mData.groupBars(fromX, groupSpace, barSpace);
        }
    }

    /**
     * Both axes map through the left transformer here, while MPAndroidChart keeps a separate
     * transformer for the right axis.
     */
    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return mLeftAxisTransformer;
    }

    /**
     * Always false here; MPAndroidChart returns whether that axis is set to be inverted.
     */
    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return drawBarShadow;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /**
     * Pinch zoom, the grid background and highlight-per-drag are accepted and ignored in this
     * stub.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public boolean isHighlightFullBarEnabled() {
        return highlightFullBar;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    /**
     * The flag is only stored; with no zoom here, a double tap does nothing beyond the selection
     * made on release.
     */
    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Writes the same flag as setDragEnabled, whereas MPAndroidChart keeps separate x and y drag
     * flags.
     */
    public void setDragXEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    /**
     * Only the maximum is kept, as the width of the scroll window. The minimum is ignored, unlike
     * MPAndroidChart, which limits zoom by both.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXRangeMax = maxXRange;
        invalidate();
    }

    /**
     * Only clears the scroll offset, since this stub has no zoom to reset.
     */
    public void resetZoom() {
        scrollX = 0f;
        invalidate();
    }

    public float getHighestVisibleX() {
        computeRanges();
        return xRange[1];
    }

    /** Selects the bar at the highlight (null clears it), telling the listener if asked. */
    public void highlightValue(Highlight h, boolean callListener) {
        BarEntry e = null;
        if (h != null && mData != null) {
            IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            e = set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
        }
        mIndicesToHighlight = e == null ? new Highlight[0] : new Highlight[]{h};
        if (callListener && selectionListener != null) {
            if (e == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    private void computeRanges() {
        float[] b = mData == null ? new float[4] : mData.bounds();
        float half = mData == null ? 0.5f : mData.getBarWidth() / 2f;
        float[] full = mXAxis.range(b[0] - half, b[1] + half);
        float width = Math.min(full[1] - full[0], visibleXRangeMax);
        float maxScroll = Math.max(0f, full[1] - full[0] - width);
        scrollX = Math.max(0f, Math.min(scrollX, maxScroll));
        xRange = new float[]{full[0] + scrollX, full[0] + scrollX + width};
        float[] y = mAxisLeft.range(Math.min(0f, b[2]), Math.max(0f, b[3]));
        float pad = Utils.convertDpToPixel(8f);
        float left = mAxisLeft.isEnabled() ? Utils.convertDpToPixel(40f) : pad;
        float bottom = mXAxis.isEnabled() ? Utils.convertDpToPixel(mXAxis.getTextSize()) + 2 * pad : pad;
        float top = mLegend.isEnabled() ? Utils.convertDpToPixel(mLegend.getTextSize()) + 2 * pad : pad;
        mViewPortHandler.setContent(left, top, Math.max(left + 1, getWidth() - pad), Math.max(top + 1, getHeight() - bottom));
        mLeftAxisTransformer.prepareMatrixValuePx(xRange[0], xRange[1] - xRange[0], y[1] - y[0], y[0]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        computeRanges();
        mXAxisRenderer.computeAxisValues(xRange[0], xRange[1]);
        drawLeftAxis(canvas);
        canvas.save();
        canvas.clipRect(mViewPortHandler.contentLeft(), 0, mViewPortHandler.contentRight(), getHeight());
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight.length > 0) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        canvas.restore();
        drawLegend(canvas);
        if (mMarker != null && mIndicesToHighlight.length > 0) {
            Highlight h = mIndicesToHighlight[0];
            mMarker.draw(canvas, mLeftAxisTransformer.xToPixel(h.getX()), mLeftAxisTransformer.yToPixel(h.getY()));
        }
    }

    private void drawLeftAxis(Canvas canvas) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        textPaint.setTextSize(Utils.convertDpToPixel(mAxisLeft.getTextSize()));
        textPaint.setColor(mAxisLeft.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        float[] b = mData.bounds();
        float[] y = mAxisLeft.range(Math.min(0f, b[2]), Math.max(0f, b[3]));
        int count = Math.max(2, mAxisLeft.getLabelCount());
        for (int i = 0; i < count; i++) {
            float v = y[0] + (y[1] - y[0]) * i / (count - 1);
            canvas.drawText(mAxisLeft.getFormattedLabel(v), mViewPortHandler.contentLeft() - 4f,
                    mLeftAxisTransformer.yToPixel(v), textPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        float size = Utils.convertDpToPixel(mLegend.getTextSize());
        textPaint.setTextSize(size);
        textPaint.setColor(mLegend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        float x = mViewPortHandler.contentLeft();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            String label = set.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            dot.setColor(set.getColor());
            canvas.drawCircle(x + size / 2f, size, size / 2f, dot);
            x += size * 1.5f;
            canvas.drawText(label, x, size * 1.4f, textPaint);
            x += textPaint.measureText(label) + size;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && visibleXRangeMax < Float.MAX_VALUE) {
                    float dx = event.getX() - lastTouchX;
                    float width = mViewPortHandler.contentRight() - mViewPortHandler.contentLeft();
                    if (width > 0) {
                        scrollX -= dx / width * (xRange[1] - xRange[0]);
                    }
                    lastTouchX = event.getX();
                    if (gestureListener != null) {
                        gestureListener.onChartTranslate(event, dx, 0f);
                    }
                    invalidate();
                }
                return true;
            // Any release selects the bar under the finger, even at the end of a drag, whereas
            // MPAndroidChart highlights only on a tap.
            case MotionEvent.ACTION_UP:
                if (mData != null && mData.isHighlightEnabled() && mHighlighter != null) {
                    computeRanges();
                    highlightValue(mHighlighter.getHighlight(event.getX(), event.getY()), true);
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
