// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart, not served here). A stand-in: the chart's legend (data set labels with their colours).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }
}
