/*
 * Draws a filled, anti-aliased circle in one colour, sized by the smaller side of the bounds and
 * centred in them; alpha and colour filter changes go to the shared paint and redraw.
 */
package com.galdalor.model.view.custom;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A filled circle of one colour, centred in the bounds (the background of a status icon).
 */
public class ColorCircleDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorCircleDrawable(@ColorInt int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // Using the smaller side keeps the circle inside the bounds: for bounds of 40 by 24, the
        // radius is 12, so the circle touches the top and bottom but not the sides.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners outside the circle are left undrawn and its
        // anti-aliased edge is partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
