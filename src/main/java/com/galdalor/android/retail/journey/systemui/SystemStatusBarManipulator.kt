package com.galdalor.android.retail.journey.systemui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat

import com.galdalor.android.retail.journey.systemui.internal.InsetConsumer
import com.galdalor.android.retail.journey.systemui.internal.insertSystemStatusBarBackdrop
import com.galdalor.android.retail.journey.systemui.internal.maxChildElevation
import com.galdalor.android.retail.journey.systemui.internal.setPaddingToInsets
import com.galdalor.deferredresources.DeferredColor
import com.galdalor.deferredresources.DeferredDimension

/**
 * A helper for manipulating system status bar elements such as padding and backdrops.
 *
 * @property view The root view to manipulate.
 * @property insets The root view's original [WindowInsetsCompat].
 */
class SystemStatusBarManipulator internal constructor(
    private val view: View,
    private val insets: WindowInsetsCompat,
    private val insetConsumer: InsetConsumer = InsetConsumer(insets, view.layoutDirection),
) {

    /**
     * Adds the system status bar backdrop to the top of a layout, using the layout's child elevation as a reference for
     * the backdrop's.
     * @param color The backdrop's color. Defaults to black.
     * @param elevation The backdrop's elevation. Defaults to the [maxChildElevation] of [view].
     */
    fun SystemStatusBarManipulator.insertBackdrop(
        color: DeferredColor = DeferredColor.Constant(Color.BLACK),
        elevation: DeferredDimension = DeferredDimension.Constant((this.view as ViewGroup).maxChildElevation()),
    ) = (this.view as FrameLayout).insertSystemStatusBarBackdrop(this.insets, color, elevation)

    /**
     * Force set the top padding of the provided [view] to the provided [WindowInsetsCompat] instance's top value.
     */
    fun setPaddingToInsets() = setPaddingToInsets(view)

    /**
     * Always uses the insets captured at construction, not the consumed ones. Only the top padding
     * is replaced; the other sides keep their current padding.
     */
    private fun setPaddingToInsets(view: View) = view.setPaddingToInsets(insets, paddingTop = true)

    /**
     * Adds the system status bar backdrop to the top of a layout, using the layout's child elevation as a reference for
     * the backdrop's.
     * @param color The backdrop's color. Defaults to black.
     * @param elevation The backdrop's elevation. Defaults to the [maxChildElevation] of [view].
     * @param applyBackdropContrastColor Whether the backdrop's color is adjusted for contrast. Defaults to false.
     */
    fun SystemStatusBarManipulator.insertBackdrop(
        color: DeferredColor = DeferredColor.Constant(Color.BLACK),
        elevation: DeferredDimension = DeferredDimension.Constant((this.view as ViewGroup).maxChildElevation()),
        applyBackdropContrastColor: Boolean = false,
    ) = (this.view as ConstraintLayout).insertSystemStatusBarBackdrop(
        this.insets,
        color,
        elevation,
        applyBackdropContrastColor,
    )

    /**
     * Apply the best UI mode (light - dark) on the system status bar icons.
     * @param backdropColor The color of an existing backdrop. It is used in order to determine the best UI mode.
     */
    fun applyBestUiModeForBackdrop(backdropColor: DeferredColor) {
        // Posted to the view's message queue, so it runs later on the UI thread rather than during
        // this call. If the view is not attached yet, it waits until it is.
        view.post {
            view.applySystemStatusBarModeOnBackdrop(insets, backdropColor)
        }
    }

    /**
     * Consume the top system window insets.
     */
    fun consumeInsets() {
        // Zeroes only the tracked top inset. Left, right and bottom stay as they are, and
        // repeating the call changes nothing further. View padding is not touched.
        insetConsumer.consumeInsets(consumeTop = true)
    }

    /**
     * Before any consumeInsets call, this is the original insets.
     */
    internal val consumedInsets: WindowInsetsCompat
        get() = insetConsumer.consumedInsets

    /**
     * Set a padding to the top of the view with the given [childId], to match the top inset.
     */
    fun setChildPaddingToInsets(@IdRes childId: Int) {
        // The child is looked up in this view's hierarchy and gets the original top inset as
        // padding.
        setPaddingToInsets(view.findViewById<View>(childId)!!)
    }
}
