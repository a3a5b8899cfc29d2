/*
 * Abstract base for spending chart views: every constructor inflates the subclass's layout into
 * this ConstraintLayout. The constructors that take attributes then read four colors from the
 * SpendingChart styleable. Subclasses reach those colors through final getters, receive data as
 * ChartItem lists through updateData, and report popup taps to an OnPopupClickListener.
 */
package com.galdalor.model.view.widget.transactions.spending.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdalor.model.R;

import java.util.List;

public abstract class SpendingChart extends ConstraintLayout {

    public interface OnPopupClickListener {

        void onPopupClicked(ChartItem item);
    }

    @ColorInt
    private int barColor;
    @ColorInt
    private int selectedBarOverlayColor;
    @ColorInt
    private int xAxisLabelColor;
    @ColorInt
    private int yAxisLabelColor;

    /**
     * Reads no attributes, so the four color fields keep the int default of 0.
     */
    public SpendingChart(final Context context) {
        super(context);
        this.init(context);
    }

    public SpendingChart(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
        this.initAttributes(attrs);
    }

    public SpendingChart(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
        this.initAttributes(attrs);
    }

    private void init(final Context context) {
        // Runs from the superclass constructor, so getLayout must not rely on subclass fields,
        // which are not yet initialized at this point.
        LayoutInflater.from(context).inflate(this.getLayout(), this);
    }

    private void initAttributes(final AttributeSet attrs) {
        final TypedArray a = this
                .getContext()
                .obtainStyledAttributes(attrs, R.styleable.SpendingChart);
        try {
            // Attribute indices within R.styleable.SpendingChart
            this.barColor = a.getColor(0, Color.GRAY);
            // Falls back to the bar color just read, so this line must stay after it; with neither
            // attribute set the overlay is gray.
            this.selectedBarOverlayColor = a.getColor(1, this.barColor);
            this.xAxisLabelColor = a.getColor(2, Color.GRAY);
            this.yAxisLabelColor = a.getColor(3, Color.DKGRAY);
        } finally {
            // Recycling in finally returns the TypedArray even if reading a color throws.
            a.recycle();
        }
    }

    @ColorInt
    public final int getBarColor() {
        return this.barColor;
    }

    @LayoutRes
    public abstract int getLayout();

    @ColorInt
    public final int getSelectedBarOverlayColor() {
        return this.selectedBarOverlayColor;
    }

    @ColorInt
    public final int getXAxisLabelColor() {
        return this.xAxisLabelColor;
    }

    @ColorInt
    public final int getYAxisLabelColor() {
        return this.yAxisLabelColor;
    }

    public abstract void updateData(@NonNull final List<ChartItem> data);

    public abstract void setOnPopupClickListener(@Nullable final OnPopupClickListener listener);
}
