// Stand-in for com.github.mikephil.charting.utils.Utils (MPAndroidChart, not served here). A stand-in: dp to pixel by the system display density.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
