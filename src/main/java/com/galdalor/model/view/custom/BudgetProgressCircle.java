/*
 * A ProgressCircle that picks its path and progress colours from the percentage before storing it.
 * The three colour bands come from styled attributes, with red, yellow and green as defaults.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.model.R;

public class BudgetProgressCircle extends ProgressCircle {

    /**
     * Both limits are inclusive. A percentage of 0 or below counts as overspent, 1 to 20 as low,
     * and 21 and up as normal: for example 20 is low and 21 is normal.
     */
    public static final int OVERSPEND_LIMIT = 0;
    public static final int LOW_LIMIT = 20;

    @ColorInt
    int overspendColor;
    @ColorInt
    int lowColor;
    @ColorInt
    int normalColor;

    public BudgetProgressCircle(Context context) {
        this(context, null);
    }

    public BudgetProgressCircle(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BudgetProgressCircle(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Keep
    @Override
    public int getProgressPercentage() {
        return super.getProgressPercentage();
    }

    @Override
    public void initWithStyledAttributes(@NonNull AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.BudgetProgressCircle, 0, 0);
        // Attributes are read by raw index within the styleable array, so the indices must match
        // its attribute order.
        overspendColor = typedArray.getColor(2, Color.RED);
        lowColor = typedArray.getColor(0, Color.YELLOW);
        normalColor = typedArray.getColor(1, Color.GREEN);
        typedArray.recycle();

        super.initWithStyledAttributes(attributeSet);
    }

    /**
     * Only the next setProgressAndPathColorsForPercentage call uses this; the colour already shown
     * is not changed.
     */
    public void setNormalColor(@ColorInt int normalColor) {
        this.normalColor = normalColor;
    }

    @Keep
    public void setProgressAndPathColorsForPercentage(int percentage) {
        // When overspent, the path takes the overspend colour too. The other bands restore the
        // base class's backgroundPathColor.
        if (percentage <= OVERSPEND_LIMIT) {
            setPathColor(overspendColor);
            setProgressColor(overspendColor);
        } else {
            if (percentage <= LOW_LIMIT) {
                setPathColor(backgroundPathColor);
                setProgressColor(lowColor);
            } else {
                setPathColor(backgroundPathColor);
                setProgressColor(normalColor);
            }
        }

        // The percentage is stored only after both colours have been chosen.
        super.setProgressPercentage(percentage);
    }
}
