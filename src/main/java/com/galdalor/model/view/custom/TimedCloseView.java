package com.galdalor.model.view.custom;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdalor.model.R;

/**
 * View that shows a time indicator which shrinks over a given duration. <br />
 *
 * <p>Note: The time indicator is shown as a circle {@link Canvas#drawArc(RectF, float, float, boolean, Paint)}. Make sure that the view
 * has the {@link ConstraintLayout.LayoutParams#DIMENSION_RATIO} set to a 1:1 width/height ratio.</p>
 *
 * <p>Responsibility: It is up to the client to {@link #startAnimation()} and {@link #setOnClickListener(OnClickListener)}</p>
 */
public class TimedCloseView extends ConstraintLayout {
    // Draws the time indicator starting at the top (12 'o clock) position, in a clockwise motion
    private static final int ANIMATION_ANGLE_START = -90;
    /**
     * A full-circle sweep; the indicator animates from this value down to 0.
     */
    private static final int ANIMATION_ANGLE_END = 360;
    /**
     * Used when the duration attribute is absent from XML.
     */
    private static final int DEFAULT_DURATION_MS = 3000;

    private Paint paint = new Paint();

    private int timeIndicatorDurationMs;
    private float circleLineWidthPx;

    /**
     * Current sweep in degrees, from 0 to 360; onDraw reads it on every frame.
     */
    int animatedAngleValue;
    private final RectF arcOval = new RectF();

    private ValueAnimator circleAnimator;

    public TimedCloseView(Context context) {
        this(context, null);
    }

    public TimedCloseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimedCloseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // ConstraintLayout skips onDraw by default; this call is needed for the arc to appear.
        setWillNotDraw(false);

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_timed_close, this, true);

        if (attrs != null) {
            initWithStyledAttributes(attrs);
        }
    }

    private void initWithStyledAttributes(@NonNull final AttributeSet attrs) {
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.TimedCloseView, 0, 0);
        timeIndicatorDurationMs = array.getInteger(R.styleable.TimedCloseView_timeIndicatorDurationInMs, DEFAULT_DURATION_MS);
        // A 0 px default stroke is drawn by Paint as a hairline.
        circleLineWidthPx = array.getDimensionPixelSize(R.styleable.TimedCloseView_circleLineWidth, 0);
        setTimeIndicatorColor(array.getColor(R.styleable.TimedCloseView_timeIndicatorColor, Color.TRANSPARENT));
        array.recycle();
    }

    /**
     * Restores the full circle; runs before each start and after any cancel.
     */
    final void resetAndRedraw() {
        animatedAngleValue = ANIMATION_ANGLE_END;
        invalidate();
    }

    private void safeCancelAnimation() {
        // Make sure the animator is safely cancelled
        if (circleAnimator != null) {
            circleAnimator.cancel();
            // Nulling the field lets the next start create a fresh animator and makes repeated
            // calls do nothing.
            circleAnimator = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops updates from invalidating a detached view; the cancel callback also
        // resets the angle.
        safeCancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // The style is set at draw time because the constructor left the paint on FILL, and the
        // arc must be stroked.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleLineWidthPx);

        // A start of -90 is 12 o'clock and positive sweeps go clockwise, so the arc shrinks back
        // toward the top. Halfway through a 3000 ms run, 180 degrees remain.
        canvas.drawArc(arcOval, ANIMATION_ANGLE_START, animatedAngleValue, false, paint);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Inset by half the stroke so the stroke stays inside the measured bounds; a non-square
        // size draws an ellipse.
        arcOval.top = circleLineWidthPx / 2;
        arcOval.bottom = getMeasuredHeight() - (circleLineWidthPx / 2);
        arcOval.left = circleLineWidthPx / 2;
        arcOval.right = getMeasuredWidth() - (circleLineWidthPx / 2);
    }

    /**
     * Cancels the animation started through {@link #startAnimation()} and redraws the full time indicator.
     */
    public void resetAnimation() {
        // Cancelling a running animator already resets through onAnimationCancel; the explicit
        // reset covers the case where nothing was running.
        safeCancelAnimation();
        resetAndRedraw();
    }

    public void setTimeIndicatorColor(@ColorInt int timeIndicatorColor) {
        paint.setColor(timeIndicatorColor);
        invalidate();
    }

    public void setTimeIndicatorDurationMs(int timeIndicatorDurationMs) {
        this.timeIndicatorDurationMs = timeIndicatorDurationMs;
    }

    /**
     * Starts running the animation associated with this view.<p/>
     * <ul>
     * <li>Any running animation is cancelled and the time indicator is reset before the new animation starts.</li>
     * </ul>
     */
    public void startAnimation() {
        // Prepare for restart
        safeCancelAnimation();
        // Guarantees the animator starts from 360 even when a previous run ended at 0.
        resetAndRedraw();

        // Create the animator
        circleAnimator = ValueAnimator.ofInt(animatedAngleValue, 0);
        // With the 3000 ms default, the sweep drops by about 0.12 degrees per millisecond.
        circleAnimator.setDuration(timeIndicatorDurationMs);

        // Reset the time indicator when the animation gets cancelled
        circleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                // No use is required for this animation object
            }

            // Nothing happens on a normal end, so the indicator stays at 0 until it is reset or
            // started again.
            @Override
            public void onAnimationEnd(final Animator animation) {
                // No use is required for this animation object
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
                // When cancelled, just reset the animation and redraw everything in the onDraw
                resetAndRedraw();
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
                // No use is required for this animation object
            }
        });

        // Add the update listener, given that we just store the angle
        circleAnimator.addUpdateListener((animation) -> {
            // ofInt produces Integer values, so this cast unboxes.
            animatedAngleValue = (int) animation.getAnimatedValue();
            invalidate();
        });
        // Make sure we have linear progression in time
        circleAnimator.setInterpolator(new LinearInterpolator());

        // Start the animation
        circleAnimator.start();
    }
}
