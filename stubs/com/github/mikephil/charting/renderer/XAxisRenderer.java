// Stand-in for com.github.mikephil.charting.renderer.XAxisRenderer (MPAndroidChart, not served here). A stand-in: works out the x axis labels and draws them under the bars.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Label values are every granularity step from the first multiple of the step at or above min, up
 * to 100 of them, rather than the library's evenly spread label count. Rotation is ignored: the
 * rotated height is set equal to the label height, and drawLabel ignores the anchor and angle.
 * Labels are always drawn 4 pixels below the content bottom, whatever the axis position.
 */
public class XAxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Transformer getTransformer() {
        return mTrans;
    }

    /** Label values: every granularity step from min to max. */
    public void computeAxisValues(float min, float max) {
        float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        int count = Math.max(0, (int) Math.floor((max - min) / step) + 1);
        count = Math.min(count, 100);
        mXAxis.mEntries = new float[count];
        float first = (float) Math.ceil(min / step) * step;
        for (int i = 0; i < count; i++) {
            mXAxis.mEntries[i] = first + i * step;
        }
        mXAxis.mCenteredEntries = mXAxis.mEntries.clone();
        mXAxis.mEntryCount = count;
        computeSize();
    }

    /** Measures the widest label. */
    public void computeSize() {
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        float width = 1f;
        for (int i = 0; i < mXAxis.mEntryCount && i < mXAxis.mEntries.length; i++) {
            width = Math.max(width, mAxisLabelPaint.measureText(mXAxis.getFormattedLabel(mXAxis.mEntries[i])));
        }
        mXAxis.mLabelWidth = (int) width;
        mXAxis.mLabelHeight = (int) mAxisLabelPaint.getTextSize();
        mXAxis.mLabelRotatedHeight = mXAxis.mLabelHeight;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        if (mXAxis.getTypeface() != null) {
            mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        }
        float[] positions = mXAxis.isCenterAxisLabelsEnabled() && mXAxis.mCenteredEntries.length == mXAxis.mEntries.length
                ? mXAxis.mCenteredEntries : mXAxis.mEntries;
        float y = mViewPortHandler.contentBottom() + mAxisLabelPaint.getTextSize() + 4f;
        MPPointF anchor = new MPPointF(0.5f, 0f);
        for (int i = 0; i < positions.length && i < mXAxis.mEntries.length; i++) {
            float x = mTrans.xToPixel(positions[i]);
            drawLabel(c, mXAxis.getFormattedLabel(mXAxis.mEntries[i]), x, y, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        c.drawText(formattedLabel, x, y, mAxisLabelPaint);
    }
}
