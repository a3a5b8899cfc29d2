/*
 * Popup view that inflates spending_chart_popup_view into itself and caches its title, value and
 * average text views and a triangle view. Callers fill the texts through the setters and move or
 * hide the triangle. Every constructor runs init, so the cached views are set before any setter
 * can be called.
 */
package com.galdalor.model.view.widget.transactions.spending.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdalor.model.R;

public final class SpendingPopup extends ConstraintLayout {

    private TextView averageView;
    private TextView titleView;
    private View triangle;
    private TextView valueView;

    public SpendingPopup(final Context context) {
        super(context);
        this.init();
    }

    public SpendingPopup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public SpendingPopup(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.spending_chart_popup_view, this);
        this.titleView = this.findViewById(R.id.title);
        this.valueView = this.findViewById(R.id.value);
        this.averageView = this.findViewById(R.id.average);
        this.triangle = this.findViewById(R.id.triangle);
    }

    public int getCornerRadiusPixelSize() {
        // Reads the dimension on every call; getDimensionPixelSize rounds it to a whole pixel
        // count, at least 1 for a nonzero size.
        return this.getResources().getDimensionPixelSize(R.dimen.spendingAnalysis_chartPopup_cornerRadius);
    }

    public int getTrianglePixelWidth() {
        // Returns the laid-out width, which is 0 until the popup has been measured and laid out.
        return this.triangle.getWidth();
    }

    public void setAverageText(final CharSequence text) {
        this.averageView.setText(text);
    }

    public void setTitleText(final CharSequence text) {
        this.titleView.setText(text);
    }

    public void setTriangleTranslation(final float translationX) {
        // Shifts the triangle horizontally from its layout position, in pixels, without changing
        // the layout.
        this.triangle.setTranslationX(translationX);
    }

    public void setTriangleVisibility(final int visibility) {
        this.triangle.setVisibility(visibility);
    }

    public void setValueText(final CharSequence text) {
        this.valueView.setText(text);
    }
}
