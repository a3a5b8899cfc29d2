package com.galdalor.model.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.model.R;

/**
 * Custom view that displays a progress circle for a predefined progress percentage.
 */
public class ProgressCircle extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock, so 270 degrees starts the arc at the top.
     */
    private static final int ANGLE_AT_TWELVE_OCLOCK = 270;
    /**
     * 360 degrees spread over 100 percent, so 25 percent becomes a 90 degree sweep.
     */
    private static final double CIRCLE_PERCENTAGE_FORMULA_CONSTANT = 3.6;
    private final Paint pathPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private final RectF oval = new RectF();
    @ColorInt
    protected int backgroundPathColor;

    // The width of the circle stroke
    private float pathWidth;

    // The angle in degrees for the progress
    private float angle;

    /**
     * Ctr
     *
     * @param context The context in which the progress circle is used.
     */
    public ProgressCircle(final Context context) {
        this(context, null);
    }

    /**
     * Ctr
     *
     * @param context The context in which the progress circle is used.
     * @param attrs   the attribute set of XML defined attributes
     */
    public ProgressCircle(final Context context, @SuppressWarnings("SameParameterValue") @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Ctr
     *
     * @param context  The context in which the progress circle is used.
     * @param attrs    the attribute set of XML defined attributes
     * @param defStyle the default style attribute
     */
    public ProgressCircle(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);

        if (attrs != null) {
            initWithStyledAttributes(attrs);
        }
    }

    /**
     * Initializes the {@link ProgressCircle} with the {@link AttributeSet} passed into the ctr.
     *
     * @param attrs AttributeSet
     */
    public void initWithStyledAttributes(@NonNull final AttributeSet attrs) {
        final TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressCircle, 0, 0);

        backgroundPathColor = styledAttrs.getColor(R.styleable.ProgressCircle_backgroundPathColor, Color.GRAY);
        final int progressColor = styledAttrs.getColor(R.styleable.ProgressCircle_progressColor, Color.RED);
        // Falls back to an 8 px stroke when the attribute is absent.
        pathWidth = styledAttrs.getDimensionPixelSize(R.styleable.ProgressCircle_pathWidth, 8);
        final int progressPercentage = styledAttrs.getInteger(R.styleable.ProgressCircle_progressPercentage, 30);

        // pathWidth must be set before these calls, because initPaint copies it into each Paint.
        setPathColor(backgroundPathColor);
        setProgressColor(progressColor);
        setProgressPercentage(progressPercentage);
        /*
         * Release the TypedArray so that it can be reused.
         */
        styledAttrs.recycle();
    }

    /**
     * The stroke width is copied from pathWidth at call time; a later change to pathWidth reaches
     * the paint only when it is initialised again.
     */
    private void initPaint(@NonNull final Paint paint, @ColorInt final int pathColor) {
        paint.setColor(pathColor);
        paint.setStrokeWidth(pathWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        invalidate();
    }

    @Keep
    public int getProgressPercentage() {
        // The cast truncates. 33 percent is stored as 118.8 degrees, and 118.8 / 3.6 reads back as
        // 33.
        return (int) (angle / CIRCLE_PERCENTAGE_FORMULA_CONSTANT);
    }

    /**
     * Gets called from outside the views control, eg: Java or XML.
     *
     * @param progressPercentage Should be between 0 and 100
     */
    @Keep
    public void setProgressPercentage(final int progressPercentage) {
        // Values are not clamped. A sweep of 360 degrees or more draws the full circle, and a
        // negative value sweeps counterclockwise.
        this.angle = (float) (((double) progressPercentage) * CIRCLE_PERCENTAGE_FORMULA_CONSTANT);
        invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // Use getWidth / 2 and account for pathWidth / 2
        canvas.drawCircle(((float) getWidth()) / 2, ((float) getHeight()) / 2, ((float) getWidth() - pathWidth) / 2, pathPaint);
        // The oval is inset by half the stroke so the stroke stays inside the view; width 100 and
        // stroke 8 give an oval from 4 to 96.
        oval.set(pathWidth / 2, pathWidth / 2, getWidth() - (pathWidth / 2), getHeight() - (pathWidth / 2));
        final float startingAngle = ANGLE_AT_TWELVE_OCLOCK;
        canvas.drawArc(oval, startingAngle, angle, false, progressPaint);
        super.onDraw(canvas);
    }

    public void setPathColor(@ColorInt final int pathColor) {
        initPaint(pathPaint, pathColor);
    }

    public void setProgressColor(@ColorInt final int pathColor) {
        initPaint(progressPaint, pathColor);
    }
}
