package com.galdalor.android.retail.journey.systemui

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Sets the [View]'s OnApplyWindowInsets listener. For each dispatched [androidx.core.view.WindowInsetsCompat], the
 * given [handleSystemInsets] block is invoked on a new [SystemBarManipulator], and the insets it consumed are
 * returned.
 */
fun <V : View> V.handleSystemBars(handleSystemInsets: SystemBarManipulator.() -> Unit) {
    // Replaces any listener set earlier. Each dispatch gets a fresh manipulator, so nothing
    // consumed carries over to the next insets.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        SystemBarManipulator(this, insets).apply(handleSystemInsets)
            .consumedInsets
    }
}

/**
 * Sets the [View]'s OnApplyWindowInsets listener. For each dispatched [androidx.core.view.WindowInsetsCompat], the
 * given [handleSystemInsets] block is invoked on a new [SystemNavigationBarManipulator], and the insets it consumed
 * are returned.
 */
fun <V : View> V.handleSystemNavigationBar(handleSystemInsets: SystemNavigationBarManipulator.() -> Unit) {
    // Same as handleSystemBars, but only the navigation bar sides can be handled.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        SystemNavigationBarManipulator(this, insets).apply(handleSystemInsets)
            .consumedInsets
    }
}

/**
 * Sets the [View]'s OnApplyWindowInsets listener. For each dispatched [androidx.core.view.WindowInsetsCompat], the
 * given [handleSystemInsets] block is invoked on a new [SystemStatusBarManipulator], and the insets it consumed are
 * returned.
 */
fun <V : View> V.handleSystemStatusBar(handleSystemInsets: SystemStatusBarManipulator.() -> Unit) {
    // Same as handleSystemBars, but only the status bar side can be handled.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        SystemStatusBarManipulator(this, insets).apply(handleSystemInsets)
            .consumedInsets
    }
}
