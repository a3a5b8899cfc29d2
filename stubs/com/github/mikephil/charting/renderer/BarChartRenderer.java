// Stand-in for com.github.mikephil.charting.renderer.BarChartRenderer (MPAndroidChart, not served here). A stand-in: draws each data set's bars as rectangles and the highlighted bar over them.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each data set only as plain filled rectangles, one per four buffer values. The library's
 * renderer also draws bar shadows and borders and skips bars outside the viewport; here
 * mShadowPaint and mBarBorderPaint are styled but never used, and no bounds check is made. A
 * highlight always spans from the entry's y down to zero, with no handling of stacked bars.
 */
public class BarChartRenderer {
    protected BarDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected BarBuffer[] mBarBuffers = new BarBuffer[0];
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.BLACK);
    }

    /** Makes one buffer a data set. */
    public void initBuffers() {
        BarData data = mChart.getBarData();
        int n = data == null ? 0 : data.getDataSetCount();
        mBarBuffers = new BarBuffer[n];
        for (int i = 0; i < n; i++) {
            mBarBuffers[i] = new BarBuffer(data.getDataSetByIndex(i).getEntryCount() * 4);
        }
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        if (mBarBuffers.length != data.getDataSetCount()) {
            initBuffers();
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);
        for (int j = 0; j + 3 < buffer.size(); j += 4) {
            mRenderPaint.setColor(dataSet.getColor(j / 4));
            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
        }
    }

    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (Highlight h : indices) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) {
                continue;
            }
            float half = data.getBarWidth() / 2f;
            mBarRect.set(e.getX() - half, e.getY(), e.getX() + half, 0f);
            mChart.getTransformer(set.getAxisDependency()).rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }
}
