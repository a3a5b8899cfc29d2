package com.galdalor.android.retail.journey.systemui

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.galdalor.android.retail.journey.systemui.internal.findActivity
import com.galdalor.android.retail.journey.systemui.internal.isLight
import com.galdalor.deferredresources.DeferredBoolean
import com.galdalor.deferredresources.DeferredColor

/**
 * The DeferredBoolean is resolved with the Activity as its context.
 */
private fun applySystemBarMode(activity: Activity, insetsMask: Int, isLight: DeferredBoolean) {
    applySystemBarMode(activity.window, insetsMask, isLight.resolve(activity))
}

/**
 * Only the bits in insetsMask change; every other systemUiVisibility flag is kept as it was.
 */
private fun applySystemBarMode(window: Window, insetsMask: Int, isLight: Boolean) {
    val decorView: View = window.decorView
    @Suppress("DEPRECATION")
    val insetsController = decorView.systemUiVisibility

    // Light sets the mask bits with OR; dark clears just those bits by ANDing with the inverted
    // mask.
    val newInsetsController = if (isLight) {
        insetsController or insetsMask
    } else {
        insetsController and insetsMask.inv()
    }

    @Suppress("DEPRECATION")
    decorView.systemUiVisibility = newInsetsController
}

/**
 * Sets the system navigation bar to light or dark mode.
 */
@Suppress("DEPRECATION")
fun Activity.applySystemNavigationBarMode(light: DeferredBoolean) {
    applySystemBarMode(this, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light)
}

/**
 * If navigation bar insets exist in the given [WindowInsetsCompat], set the system navigation bar mode to light or
 * dark depending on `backdropColor` [DeferredColor] luminosity.
 *
 * @param backdropColor The color to check the luminosity against. See [isLight] for details.
 */
fun View.applySystemNavigationBarModeOnBackdrop(insets: WindowInsetsCompat, backdropColor: DeferredColor) {
    // Does nothing without a navigation inset, or when findActivity() returns null.
    if (insets.hasNavigationInset()) {
        findActivity()?.applySystemNavigationBarMode(backdropColor.isLight())
    }
}

/**
 * Sets the system status bar to light or dark mode.
 */
@Suppress("DEPRECATION")
fun Activity.applySystemStatusBarMode(light: DeferredBoolean) {
    applySystemBarMode(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light)
}

/**
 * If status bar insets exist in the given [WindowInsetsCompat], set the system status bar mode to light or dark
 * depending on `backdropColor` [DeferredColor] luminosity.
 *
 * @param backdropColor The color to check the luminosity against. See [isLight] for details.
 */
fun View.applySystemStatusBarModeOnBackdrop(insets: WindowInsetsCompat, backdropColor: DeferredColor) {
    // Does nothing without a status inset, or when findActivity() returns null.
    if (insets.hasStatusInset()) {
        findActivity()?.applySystemStatusBarMode(backdropColor.isLight())
    }
}
