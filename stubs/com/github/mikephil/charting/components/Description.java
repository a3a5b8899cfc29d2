// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart, not served here). A stand-in: the chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
