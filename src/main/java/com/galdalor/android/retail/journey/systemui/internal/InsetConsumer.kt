package com.galdalor.android.retail.journey.systemui.internal

import android.view.View

import androidx.core.view.WindowInsetsCompat

/**
 * Consumes and tracks the state of the window insets.
 */
internal class InsetConsumer(initialInsets: WindowInsetsCompat, private val defaultLayoutDirection: Int) {

    /**
     * Get the window insets consumed so far by this instance.
     */
    internal var consumedInsets: WindowInsetsCompat = initialInsets
        /**
         * Changes only through consumeInsets. Each call starts from the previous result, so a
         * zeroed side stays zero.
         */
        private set

    /**
     * Consume the window insets in place.
     *
     * @param consumeStart Whether to consume the start window insets.
     * Defaults to false.
     * @param consumeTop Whether to consume the top window insets.
     * Defaults to false.
     * @param consumeEnd Whether to consume the end window insets.
     * Defaults to false.
     * @param consumeBottom Whether to consume the bottom window insets.
     * Defaults to false.
     * @param isRtl Whether the start/end insets should be mapped to right/left insets respectively.
     * Defaults to being set according to [defaultLayoutDirection].
     */
    fun consumeInsets(
        consumeStart: Boolean = false,
        consumeTop: Boolean = false,
        consumeEnd: Boolean = false,
        consumeBottom: Boolean = false,
        isRtl: Boolean = defaultLayoutDirection == View.LAYOUT_DIRECTION_RTL,
    ) {
        // Start and end map to physical sides by isRtl, which defaults to the direction captured
        // at construction. Example: with left 10 and right 20, consumeStart gives 0/20 in LTR but
        // 10/0 in RTL.
        consumedInsets = consumedInsets.replaceSystemWindowInsets(
            when {
                (isRtl && consumeEnd) || (!isRtl && consumeStart) -> 0
                else -> consumedInsets.systemWindowInsetLeft
            },
            when {
                consumeTop -> 0
                else -> consumedInsets.systemWindowInsetTop
            },
            when {
                (isRtl && consumeStart) || (!isRtl && consumeEnd) -> 0
                else -> consumedInsets.systemWindowInsetRight
            },
            when {
                consumeBottom -> 0
                else -> consumedInsets.systemWindowInsetBottom
            },
        )
    }
}
