package com.galdalor.model.view.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galdalor.model.R;

/**
 * FadeInUp animation, it used when we need to show up with a fade-in-up transition
 */
public final class ShowFadeInUpAnimator {

    /**
     * Static helper only; it is never instantiated.
     */
    private ShowFadeInUpAnimator() {

    }

    /**
     * Call this method whenever you need to animate the view with the fade-in-up transition
     *
     * @param view        to set animation
     * @param duration    animation duration (in milliseconds units)
     * @param startOffset animation time to start (in milliseconds units)
     * @param context     to get animation
     */
    public static void animate(final View view, final long startOffset,
                               final long duration, final Context context) {
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_up);
        // These are set after the resource is loaded, so the caller's timing replaces the values
        // from R.anim.fade_in_up.
        animation.setStartOffset(startOffset);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
