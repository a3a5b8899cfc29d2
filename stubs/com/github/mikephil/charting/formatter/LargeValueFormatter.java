// Stand-in for com.github.mikephil.charting.formatter.LargeValueFormatter (MPAndroidChart, not
// served here). A stand-in: large values with a k / m / b / t suffix, e.g. 1500 -> "1.5k".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LargeValueFormatter extends ValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

    @Override
    public String getFormattedValue(float value) {
        double v = value;
        int i = 0;
        while (Math.abs(v) >= 1000 && i < SUFFIX.length - 1) {
            v /= 1000;
            i++;
        }
        return new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(v) + SUFFIX[i];
    }
}
