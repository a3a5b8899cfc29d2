package com.microblink.view.animation.interpolation;

import android.view.animation.Interpolator;

/**
 * <p>
 * An interpolator that eases from the start value to the end value at the middle of the
 * animation and then eases back to the start value.
 * </p>
 */
public final class AccelerateDecelerateReverseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(final float input) {
        // Input 0 and 1 give 0 and input 0.5 gives 1, with zero slope at all three points.
        return (float) Math.cos((input * 2 + 1) * Math.PI) / 2.0f + 0.5f;
    }

}
