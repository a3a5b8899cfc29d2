/*
 * Copies system window insets into a view's padding, keeping the current padding on every side
 * whose flag is false. Start and end are mapped to the right or left inset by the view's own
 * layout direction.
 */
package com.galdalor.android.retail.journey.systemui.internal

import android.view.View

import androidx.core.view.WindowInsetsCompat

/**
 * Force set the view's corresponding padding values based on the provided flags.
 * Other methods might override these values!
 */
internal fun View.setPaddingToInsets(
    insets: WindowInsetsCompat,
    paddingStart: Boolean = false,
    paddingTop: Boolean = false,
    paddingEnd: Boolean = false,
    paddingBottom: Boolean = false,
) {
    val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
    // In RTL, a right inset of 24 becomes start padding 24, which setPaddingRelative then places
    // on the right edge.
    setPaddingRelative(
        if (paddingStart) insets.systemWindowInsetsStart(rtl) else this.paddingStart,
        if (paddingTop) insets.systemWindowInsetTop else this.paddingTop,
        if (paddingEnd) insets.systemWindowInsetsEnd(rtl) else this.paddingEnd,
        if (paddingBottom) insets.systemWindowInsetBottom else this.paddingBottom,
    )
}

private fun WindowInsetsCompat.systemWindowInsetsStart(isRtl: Boolean) =
    if (isRtl) systemWindowInsetRight else systemWindowInsetLeft

private fun WindowInsetsCompat.systemWindowInsetsEnd(isRtl: Boolean) =
    if (isRtl) systemWindowInsetLeft else systemWindowInsetRight
