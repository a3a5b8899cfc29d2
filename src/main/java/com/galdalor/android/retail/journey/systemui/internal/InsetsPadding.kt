package com.galdalor.android.retail.journey.systemui.internal

import android.view.View

import androidx.core.view.WindowInsetsCompat

/**
 * Force set the view's corresponding padding values based on the provided flags.
 * Other methods might override these values!
 */
internal fun View.setPaddingToInsets(
    insets: WindowInsetsCompat,
    applyStart: Boolean = false,
    applyTop: Boolean = false,
    applyEnd: Boolean = false,
    applyBottom: Boolean = false,
) {
    // Direction is read from the view at call time, so start is the right inset in RTL.
    val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
    // Relative padding, so start and end follow layout direction. Sides not flagged keep their
    // current padding.
    setPaddingRelative(
        if (applyStart) insets.systemWindowInsetsStart(rtl) else paddingStart,
        if (applyTop) insets.systemWindowInsetTop else paddingTop,
        if (applyEnd) insets.systemWindowInsetsEnd(rtl) else paddingEnd,
        if (applyBottom) insets.systemWindowInsetBottom else paddingBottom,
    )
}

private fun WindowInsetsCompat.systemWindowInsetsStart(isRtl: Boolean) =
    if (isRtl) systemWindowInsetRight else systemWindowInsetLeft

private fun WindowInsetsCompat.systemWindowInsetsEnd(isRtl: Boolean) =
    if (isRtl) systemWindowInsetLeft else systemWindowInsetRight
