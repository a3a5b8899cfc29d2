package com.galdalor.android.retail.journey.systemui

import androidx.core.view.WindowInsetsCompat

/**
 * Whether the insets hold a status bar: a top system window inset.
 */
@Suppress("DEPRECATION")
fun WindowInsetsCompat.hasStatusInset(): Boolean = systemWindowInsetTop > 0

/**
 * Whether the insets hold a navigation bar: a bottom inset, or a side inset (landscape, where the
 * navigation bar sits left or right).
 */
@Suppress("DEPRECATION")
fun WindowInsetsCompat.hasNavigationInset(): Boolean =
    systemWindowInsetBottom > 0 || systemWindowInsetLeft > 0 || systemWindowInsetRight > 0
