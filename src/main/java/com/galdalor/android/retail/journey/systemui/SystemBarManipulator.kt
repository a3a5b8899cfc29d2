/*
 * Handles one dispatch of window insets for a view. It can pad the view, or a child found by id,
 * to the system bar insets, and it can mark inset sides as consumed. A single InsetConsumer is
 * shared with the status bar and navigation bar manipulators. Consumption done through any of the
 * three therefore adds up in consumedInsets, which the insets listener returns.
 */
package com.galdalor.android.retail.journey.systemui

import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.WindowInsetsCompat
import com.galdalor.android.retail.journey.systemui.internal.InsetConsumer
import com.galdalor.android.retail.journey.systemui.internal.setPaddingToInsets

/**
 * Handles system bar edge-to-edge insets on the unified [View] or an included child.
 */
class SystemBarManipulator internal constructor(
    private val view: View,
    private val insets: WindowInsetsCompat,
) {
    /**
     * Created once per instance and passed to both bar manipulators below; it also receives the
     * view's layout direction.
     */
    private val insetConsumer = InsetConsumer(insets, view.layoutDirection)

    private val statusBarManipulator = SystemStatusBarManipulator(view, insets, insetConsumer)

    private val navigationBarManipulator = SystemNavigationBarManipulator(view, insets, insetConsumer)

    internal val consumedInsets: WindowInsetsCompat
        get() = insetConsumer.consumedInsets

    /**
     * Sets all sides of the view's padding to the current system UI bar insets.
     */
    fun setPaddingToInsets() = setPaddingToInsets(view)

    private fun setPaddingToInsets(view: View) {
        view.setPaddingToInsets(
            insets,
            paddingStart = true,
            paddingTop = true,
            paddingEnd = true,
            paddingBottom = true
        )
    }

    /**
     * Only marks all four sides consumed; padding is unchanged unless setPaddingToInsets is also
     * called.
     */
    fun consumeInsets() {
        insetConsumer.consumeInsets(
            consumeStart = true,
            consumeTop = true,
            consumeEnd = true,
            consumeBottom = true
        )
    }

    fun navigationBar(block: SystemNavigationBarManipulator.() -> Unit) {
        navigationBarManipulator.block()
    }

    fun setChildPaddingToInsets(@IdRes childId: Int) {
        // Throws if no view with this id exists in this view's hierarchy, because the lookup
        // result is forced non-null.
        val child = view.findViewById<View>(childId)!!
        setPaddingToInsets(child)
    }

    fun statusBar(block: SystemStatusBarManipulator.() -> Unit) {
        statusBarManipulator.block()
    }

}
