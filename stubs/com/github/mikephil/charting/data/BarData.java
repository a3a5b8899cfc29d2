// Stand-in for com.github.mikephil.charting.data.BarData (MPAndroidChart, not served here). A stand-in: the data sets of a bar chart and their bar width.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;
    private boolean highlightEnabled = true;

    public BarData(IBarDataSet... dataSets) {
        this(Arrays.asList(dataSets));
    }

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    /** Nothing is cached from the entries here. */
    public void notifyDataChanged() {
    }

    public float getGroupWidth(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /** Places the i-th bars of all data sets side by side in groups, starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int max = 0;
        for (IBarDataSet set : dataSets) {
            max = Math.max(max, set.getEntryCount());
        }
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < max; i++) {
            float x = fromX + groupSpace / 2f;
            for (IBarDataSet set : dataSets) {
                x += barSpace / 2f + barWidth / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x);
                }
                x += barWidth / 2f + barSpace / 2f;
            }
            fromX += groupWidth;
        }
    }

    /** {min x, max x, min y, max y} over all entries; zeros when there are none. */
    public float[] bounds() {
        float[] b = null;
        for (IBarDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (b == null) {
                    b = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                } else {
                    b[0] = Math.min(b[0], e.getX());
                    b[1] = Math.max(b[1], e.getX());
                    b[2] = Math.min(b[2], e.getY());
                    b[3] = Math.max(b[3], e.getY());
                }
            }
        }
        return b == null ? new float[4] : b;
    }
}
