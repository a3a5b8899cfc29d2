package com.galdalor.model.view.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galdalor.model.R;

/**
 * Appear animation, it used when if need to show up with transparent transition
 */
public final class AppearAnimator {

    /**
     * Static helper only; it is never instantiated.
     */
    private AppearAnimator() {

    }

    /**
     * Call this method whenever you need to show up the view
     *
     * @param view        to set animation
     * @param duration    animation duration (in milliseconds units)
     * @param startOffset animation time to start (in milliseconds units)
     * @param context     to get animation
     */
    public static void setAnimation(final View view, final long startOffset,
                                    final long duration, final Context context) {
        final Animation animation =
                AnimationUtils.loadAnimation(context, R.anim.appear);
        // These are set after the resource is loaded, so the caller's offset and duration replace
        // the values from R.anim.appear.
        animation.setStartOffset(startOffset);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
