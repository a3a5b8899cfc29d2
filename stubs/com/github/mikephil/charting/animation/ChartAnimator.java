// Stand-in for com.github.mikephil.charting.animation.ChartAnimator (MPAndroidChart, not served here). A stand-in: no animation; the phases stay 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
