package com.galdalor.mobilenotifications.presentation.design

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import androidx.annotation.ColorInt

/** Animates the view's background from one color to another. */
internal fun animateBackgroundColor(view: View, @ColorInt from: Int, @ColorInt to: Int, duration: Long) {
    ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
        this.duration = duration
        addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
        start()
    }
}

/** The height of the status bar, from the platform's dimension (0 when it has none). */
internal fun getStatusBarHeight(view: View): Int {
    val resources = view.resources
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
