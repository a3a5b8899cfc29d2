/*
 * Animates a view's alpha to fully opaque over 200 ms with an ease-in-out curve.
 */
package com.galdalor.model.view.widget.transactions.utils;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

public final class ViewUtils {

    private ViewUtils() {
        throw new UnsupportedOperationException("ViewUtils class should not be instantiated.");
    }

    public static void fadeIn(@NonNull final View view) {
        // A view already at alpha 1 gets no animation, so repeated calls on a visible view start
        // nothing.
        if (view.getAlpha() < 1.0f) {
            view.animate()
                    .alpha(1.0f)
                    .setDuration(200L)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        }
    }

}
