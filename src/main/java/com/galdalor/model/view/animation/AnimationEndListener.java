package com.galdalor.model.view.animation;

import android.view.animation.Animation;

/**
 * A convenience abstract implementation of {@link Animation.AnimationListener} that ignores repeat
 * and start events and leaves {@link #onAnimationEnd(Animation)} to subclasses.
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {

    /**
     * Start and repeat events are ignored, so subclasses only need to implement onAnimationEnd.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
