// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart, not served here). A stand-in: what an axis shows.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Axis settings and label text, which differ from the library in four ways. getAxisMinimum and
 * getAxisMaximum give 0 unless set, not the computed ends. setLabelCount does not clamp to 2–25.
 * getValueFormatter may return null, where the library supplies a default. range turns a zero or
 * negative span into min to min+1, where the library subtracts and adds 1.
 */
public abstract class AxisBase extends ComponentBase {
    public float[] mEntries = new float[0];
    public float[] mCenteredEntries = new float[0];
    public int mEntryCount;
    public int mDecimals;
    protected ValueFormatter mValueFormatter;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected boolean mCenterAxisLabels;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected int mAxisLineColor = 0xFF888888;
    protected float mAxisLineWidth = 1f;
    protected int mGridColor = 0xFF888888;
    protected float mGridLineWidth = 1f;
    protected float mSpaceMin;
    protected float mSpaceMax;
    protected Float mCustomAxisMin;
    protected Float mCustomAxisMax;

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f;
    }

    /** The text of a value on this axis. */
    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getAxisLabel(value, this) : String.valueOf((int) value);
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setCenterAxisLabels(boolean center) {
        mCenterAxisLabels = center;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setDrawGridLines(boolean draw) {
        mDrawGridLines = draw;
    }

    public void setDrawAxisLine(boolean draw) {
        mDrawAxisLine = draw;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public float getSpaceMin() {
        return mSpaceMin;
    }

    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    public float getSpaceMax() {
        return mSpaceMax;
    }

    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    public float getAxisMinimum() {
        return mCustomAxisMin == null ? 0f : mCustomAxisMin;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = min;
    }

    public float getAxisMaximum() {
        return mCustomAxisMax == null ? 0f : mCustomAxisMax;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = max;
    }

    /** The axis range for data from dataMin to dataMax, with the custom ends and spaces applied. */
    public float[] range(float dataMin, float dataMax) {
        float min = mCustomAxisMin != null ? mCustomAxisMin : dataMin - mSpaceMin;
        float max = mCustomAxisMax != null ? mCustomAxisMax : dataMax + mSpaceMax;
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }
}
