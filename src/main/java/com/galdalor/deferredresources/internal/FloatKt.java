package com.galdalor.deferredresources.internal;

import kotlin.math.MathKt;

public abstract class FloatKt {
    /**
     * For example 2.6f gives 3, 0.4f gives 1, -0.3f gives -1 and -0.0f gives 0. roundToInt throws
     * IllegalArgumentException for NaN.
     */
    public static final int toSize(float value) {
        int rounded = MathKt.roundToInt(value);
        // A non-zero value never yields a size of 0; keep at least one pixel with its sign.
        return rounded != 0 ? rounded : value == 0.0f ? 0 : value > 0.0f ? 1 : -1;
    }
}
