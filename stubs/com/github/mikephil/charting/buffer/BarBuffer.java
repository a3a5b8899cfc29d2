// Stand-in for com.github.mikephil.charting.buffer.BarBuffer (MPAndroidChart, not served here). A stand-in: the rectangles (left, top, right, bottom in values) of a data set's bars.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Writes one rectangle per entry from getY alone and ignores phaseX and the data set index.
 * MPAndroidChart's BarBuffer also splits stacked entries into one rectangle per stack value and
 * feeds only the phaseX share of the entries.
 */
public class BarBuffer {
    public float[] buffer;
    private float phaseY = 1f;
    private float barWidth = 1f;
    private boolean inverted;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public int size() {
        return buffer.length;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void feed(IBarDataSet set) {
        int n = set.getEntryCount();
        if (buffer.length != n * 4) {
            buffer = new float[n * 4];
        }
        float half = barWidth / 2f;
        for (int i = 0; i < n; i++) {
            BarEntry e = set.getEntryForIndex(i);
            float y = e.getY() * phaseY;
            float top = y >= 0 ? y : 0;
            float bottom = y >= 0 ? 0 : y;
            if (inverted) {
                float t = top;
                top = bottom;
                bottom = t;
            }
            buffer[i * 4] = e.getX() - half;
            buffer[i * 4 + 1] = top;
            buffer[i * 4 + 2] = e.getX() + half;
            buffer[i * 4 + 3] = bottom;
        }
    }
}
