// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart, not served here). A stand-in.
package com.github.mikephil.charting.components;

/**
 * A y axis tied to one side, fixed at construction.
 */
public class YAxis extends AxisBase {
    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }
}
