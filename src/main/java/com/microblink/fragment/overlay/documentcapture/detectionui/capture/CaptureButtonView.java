/*
 * Draws a round capture button: a filled circle, with a separate arc stroke around it whose start
 * and sweep angles can be changed from outside. The constructor reads the two colors from styled
 * attributes, falling back to library color resources, and builds one fill paint and one stroke
 * paint. onLayout derives all geometry from the smaller side of the view, so the button stays
 * circular and centered in a non-square view. onDraw then only paints with those cached values,
 * which stay zero until the first layout that reports a change.
 */
package com.microblink.fragment.overlay.documentcapture.detectionui.capture;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.microblink.library.R;

public final class CaptureButtonView extends View {

    /**
     * Cached view size and derived geometry, all set in onLayout and read in onDraw.
     */
    private int width, height;
    private Paint circlePaint;
    private Paint spinnerPaint;
    /**
     * Angles are in degrees as Canvas.drawArc uses them, with zero at the 3 o'clock position and
     * increasing clockwise, so the defaults draw a quarter arc from 12 o'clock to 3 o'clock.
     */
    private float spinnerStartAngle = 270f;
    private float spinnerSweepAngle = 90f;

    private float borderWidth;
    private float gap;

    private int diameter;
    private int circleRadius;
    private RectF arcBounds = new RectF();

    public CaptureButtonView(@NonNull Context context) {
        this(context, null);
    }

    public CaptureButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CaptureButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getResources();
        int defaultFillColor = ContextCompat.getColor(context, R.color.mb_capture_button_fill);
        int defaultBorderColor = ContextCompat.getColor(context, R.color.mb_capture_button_border);

        // Colors set in XML or by the default style attribute override the resource colors read
        // above.
        TypedArray ta =  context.obtainStyledAttributes(attrs, R.styleable.CaptureButtonView,
                defStyleAttr, 0);
        int circleColor = ta.getColor(R.styleable.CaptureButtonView_mb_cbCircleColor, defaultFillColor);
        int spinnerColor = ta.getColor(R.styleable.CaptureButtonView_mb_cbSpinnerColor, defaultBorderColor);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);

        spinnerPaint = new Paint();
        spinnerPaint.setStyle(Paint.Style.STROKE);
        spinnerPaint.setAntiAlias(true);
        spinnerPaint.setColor(spinnerColor);

        // Recycled only after both colors are read, since the TypedArray can't be used afterwards.
        ta.recycle();
    }

    public float getSpinnerStartAngle() {
        return spinnerStartAngle;
    }

    public float getSpinnerSweepAngle() {
        return spinnerSweepAngle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // width / 2 and height / 2 are integer divisions, so on odd sizes the circle center is
        // rounded down to a whole pixel.
        super.onDraw(canvas);

        // draw circle
        canvas.drawCircle(width / 2, height / 2, circleRadius, circlePaint);

        // draw spinner
        canvas.drawArc(arcBounds, spinnerStartAngle, spinnerSweepAngle, false, spinnerPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Geometry is recomputed only when the bounds change; otherwise the values from the
        // earlier pass remain.
        if (!changed) {
            return;
        }

        width = right - left;
        height = bottom - top;
        // For example, a 100 by 80 view gives a diameter of 80, a border of 4.8 and a gap of 3.2.
        diameter = Math.min(width, height);

        // border is 6% of diameter
        borderWidth = diameter * 0.06f;
        // gap is 4% of diameter
        gap = diameter * 0.04f;

        // The stroke is centered on the arc path, so the arc bounds below are inset by half this
        // width plus one pixel to keep the whole stroke inside the view.
        spinnerPaint.setStrokeWidth(borderWidth);

        // half the border width plus 1px
        float frameWidth = borderWidth / 2f + 1;
        // now calculate arc bounds
        float leftCorner = ((width - diameter) / 2f) + frameWidth;
        float topCorner = ((height - diameter) / 2f) + frameWidth;
        // For 100 by 80, frameWidth is 3.4, giving bounds 13.4, 3.4, 86.6, 76.6: a 73.2 pixel
        // square centered horizontally.
        float rightCorner = leftCorner + diameter - 2 * frameWidth;
        float bottomCorner = topCorner + diameter - 2 * frameWidth;

        arcBounds.set(leftCorner, topCorner, rightCorner, bottomCorner);

        // diameter/2 is integer division; for a diameter of 80 the radius is (int)(40 - 4.8 - 3.2)
        // = 32, which leaves the gap between the circle and the arc stroke.
        circleRadius = (int) (diameter/2 - borderWidth - gap);
    }

    public void setCircleColor(@ColorInt int color) {
        circlePaint.setColor(color);
    }

    public void setSpinnerColor(@ColorInt int color) {
        spinnerPaint.setColor(color);
    }

    @Keep
    public void setSpinnerStartAngle(float rotation) {
        spinnerStartAngle = rotation;
    }

    @Keep
    public void setSpinnerSweepAngle(float sweepAngle) {
        spinnerSweepAngle = sweepAngle;
    }
}
