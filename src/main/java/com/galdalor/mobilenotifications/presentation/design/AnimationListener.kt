/*
 * Gives empty cancel, repeat and start callbacks so subclasses need to override only
 * onAnimationEnd.
 */
package com.galdalor.mobilenotifications.presentation.design

import android.animation.Animator

internal abstract class AnimationListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
