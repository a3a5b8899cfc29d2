package com.galdalor.android.retail.journey.systemui

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import com.galdalor.android.core.utils.BBLogger
import com.galdalor.android.retail.journey.systemui.internal.InsetConsumer
import com.galdalor.android.retail.journey.systemui.internal.findActivity
import com.galdalor.android.retail.journey.systemui.internal.insertSystemNavigationBarBackdrop
import com.galdalor.android.retail.journey.systemui.internal.maxChildElevation
import com.galdalor.android.retail.journey.systemui.internal.resolveForNavigationBar
import com.galdalor.android.retail.journey.systemui.internal.setPaddingToInsets
import com.galdalor.deferredresources.DeferredColor
import com.galdalor.deferredresources.DeferredDimension
import com.galdalor.retail.logging.TAG

/**
 * Handles only the start, end and bottom sides of the insets; the top side is never padded or
 * consumed here.
 */
class SystemNavigationBarManipulator internal constructor(
    private val view: View,
    private val insets: WindowInsetsCompat,
    private val insetConsumer: InsetConsumer = InsetConsumer(insets, view.layoutDirection),
) {

    internal val consumedInsets: WindowInsetsCompat
        get() = insetConsumer.consumedInsets

    /**
     * Consumes the three navigation bar sides; top is left for other handlers or children.
     */
    fun consumeInsets() {
        consumeInsets(
            consumeStart = true,
            consumeEnd = true,
            consumeBottom = true
        )
    }

    /**
     * Marks the selected sides of the insets as consumed in the [InsetConsumer].
     */
    fun consumeInsets(
        consumeStart: Boolean = false,
        consumeEnd: Boolean = false,
        consumeBottom: Boolean = false,
    ) {
        insetConsumer.consumeInsets(
            consumeStart = consumeStart,
            consumeEnd = consumeEnd,
            consumeBottom = consumeBottom
        )
    }

    /**
     * Insert a view that covers the area of the navigation bar. The receiver's view must be a [FrameLayout].
     *
     * @param color   The color to use for the backdrop; [Color.BLACK] by default.
     */
    @Deprecated(message = "The Backbase theme now includes navigation bar contrast enforcement, so inserting a backdrop is unnecessary.")
    fun SystemNavigationBarManipulator.insertBackdrop(
        color: DeferredColor = DeferredColor.Constant(Color.BLACK),
        elevation: DeferredDimension = DeferredDimension.Constant((view as ViewGroup).maxChildElevation()),
    ) {
        (view as FrameLayout).insertSystemNavigationBarBackdrop(
            insets = insets,
            color = color,
            elevation = elevation,
        )
    }

    /**
     * Insert a view that covers the area of the navigation bar. The receiver's view must be a [ConstraintLayout].
     *
     * @param color   The color to use for the backdrop; [Color.BLACK] by default.
     * @param addStartMargin  Whether to add a start margin to the backdrop.
     */
    @Deprecated(message = "The Backbase theme now includes navigation bar contrast enforcement, so inserting a backdrop is unnecessary.")
    fun SystemNavigationBarManipulator.insertBackdrop(
        color: DeferredColor = DeferredColor.Constant(Color.BLACK),
        elevation: DeferredDimension = DeferredDimension.Constant((view as ViewGroup).maxChildElevation()),
        addStartMargin: Boolean = false,
    ) {
        (view as ConstraintLayout).insertSystemNavigationBarBackdrop(
            insets = insets,
            color = color,
            elevation = elevation,
            adjustChildren = addStartMargin
        )
    }

    fun setPaddingToInsets() = setPaddingToInsets(view)

    /**
     * Top padding is left unchanged.
     */
    private fun setPaddingToInsets(view: View) {
        view.setPaddingToInsets(
            insets,
            paddingStart = true,
            paddingEnd = true,
            paddingBottom = true
        )
    }

    /**
     * Posts an update of the navigation bar UI mode so that it suits the [backdropColor] [DeferredColor].
     */
    @Deprecated(
        message ="The Backbase theme now includes navigation bar contrast enforcement, so changing the navigation bar UI mode is no longer necessary.",
    )
    /**
     * Only takes effect when the insets include a navigation bar inset and an Activity can be
     * found for the view.
     */
    fun applyBestUiModeForBackdrop(backdropColor: DeferredColor) {
        // The mode change runs later through post, not during inset dispatch.
        view.post {
            view.applySystemNavigationBarModeOnBackdrop(insets, backdropColor)
        }
    }

    @Deprecated(message = "The Backbase theme now includes navigation bar contrast enforcement, so inserting a backdrop is unnecessary.")
    fun applyLegacyColor(
        color: DeferredColor = DeferredColor.Constant(Color.BLACK),
        maxSdk: Int = Int.MAX_VALUE,
    ) {
        // maxSdk is inclusive: with 28, API 28 still gets the color and API 29 does not. The
        // default applies on every version.
        if (Build.VERSION.SDK_INT <= maxSdk) {
            if (!insets.hasNavigationInset()) {
                // No nav bars; nothing required.
                return
            }
            // Without an Activity there is no Window to color, so this logs a warning and returns
            // instead of failing.
            val window = view.findActivity()?.window ?: run {
                BBLogger.warning(
                    TAG,
                    "Can't find View's Window; not updating system navigation bar color"
                )
                return
            }
            // The color is resolved through resolveForNavigationBar against the view's context
            // before being set on the window.
            @Suppress("DEPRECATION")
            window.navigationBarColor = color.resolveForNavigationBar(view.context)
        }
    }

    /**
     * childId must name a view inside this view's hierarchy; the child gets the same start, end
     * and bottom padding.
     */
    fun setChildPaddingToInsets(@IdRes childId: Int) {
        val child = view.findViewById<View>(childId)!!
        setPaddingToInsets(child)
    }

}
