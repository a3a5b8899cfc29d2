/*
 * An image view that paints a solid, filled circle behind its image, centred in the view with a
 * radius of half the view's width. The circle colour comes from the circleColor XML attribute
 * (transparent when absent) or from setCircleBackgroundColor. The circle is drawn before the image
 * on each pass, so the image appears on top.
 */
package com.galdalor.model.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.galdalor.model.R;

/**
 * An ImageView which has a circular background.
 * <p>Custom view that displays a non-filling {@link AppCompatImageView}, <br/>
 * that has a circular background for the provided {@code circleBackgroundColor} specified in xml, <br/>
 * or set later in some controller.</p>
 */
public class SolidCircleBackgroundImageView extends AppCompatImageView {
    /**
     * Only its colour changes after construction, so each colour update is a single setColor call.
     */
    private Paint paint = new Paint();

    public SolidCircleBackgroundImageView(final Context context) {
        this(context, null);
    }

    public SolidCircleBackgroundImageView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SolidCircleBackgroundImageView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        // Clears the no-draw flag so that onDraw runs and paints the circle.
        setWillNotDraw(false);

        if (attrs != null) {
            initWithStyledAttributes(attrs);
        }
    }

    private void initWithStyledAttributes(@NonNull final AttributeSet attrs) {
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.SolidCircleBackgroundImageView, 0, 0);
        // Defaults to transparent, so no circle is visible when the attribute is not set.
        int color = array.getColor(R.styleable.SolidCircleBackgroundImageView_circleColor, Color.TRANSPARENT);
        setCircleBackgroundColor(color);
        array.recycle();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // The radius uses only the width. A 48x48 view gets centre (24,24) and radius 24, so the
        // circle exactly fills it. On a view 100 wide and 60 tall, the radius of 50 reaches past
        // the top and bottom edges.
        canvas.drawCircle(((float) getWidth()) / 2, ((float) getHeight()) / 2, ((float) getWidth()) / 2, paint);
        // Runs after the circle is drawn, so the image is painted over it.
        super.onDraw(canvas);
    }

    public void setCircleBackgroundColor(@ColorInt final int circleBackgroundColor) {
        paint.setColor(circleBackgroundColor);
        // Forces a redraw so the new colour appears without waiting for another change.
        invalidate();
    }
}
