/*
 * Adds plain coloured views behind the status bar and the navigation bars, sized from the window
 * insets, to a FrameLayout or a ConstraintLayout. The public entry points choose which sides have
 * a non-zero inset, resolve the colour for that bar and pass each side to a container-specific
 * routine. That routine builds layout params sized to the inset and creates or updates the
 * backdrop view under a fixed per-side id. For a ConstraintLayout it can also re-anchor direct
 * children that were pinned to the parent edge so they sit against the backdrop instead.
 */
package com.galdalor.android.retail.journey.systemui.internal

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import com.galdalor.android.retail.journey.R
import com.galdalor.android.retail.journey.systemui.hasStatusInset
import com.galdalor.deferredresources.DeferredColor
import com.galdalor.deferredresources.DeferredDimension

/**
 * Gravity pins the view to the bar's edge, and the inset gives its thickness.
 */
private fun FrameLayout.insertSystemBarBackdrop(
    position: SystemBarPosition,
    insets: WindowInsetsCompat,
    @ColorInt color: Int,
    elevation: DeferredDimension,
) = insertSystemBarBackdrop(
    systemBarId = position.getViewId(),
    params = SystemBarFrameLayoutParams(position, insets),
    color,
    elevation
)

/**
 * Insert system bar backdrops taking into account navigation bars' position
 */
private fun <V : ViewGroup> V.insertSystemNavigationBarBackdrop(
    insets: WindowInsetsCompat,
    function: V.(SystemBarPosition) -> Unit
) {
    // Each side is checked on its own, so several backdrops can be added in one call. For example,
    // a left inset of 0 and a bottom inset of 48 add only the bottom backdrop.
    if (insets.systemWindowInsetLeft > 0) function(SystemBarPosition.LEFT)
    if (insets.systemWindowInsetRight > 0) function(SystemBarPosition.RIGHT)
    if (insets.systemWindowInsetBottom > 0) function(SystemBarPosition.BOTTOM)
}

/**
 * Insert status bar backdrop only when the status bar inset exists
 */
private fun <V : ViewGroup> V.insertSystemStatusBarBackdrop(
    insets: WindowInsetsCompat,
    function: V.(SystemBarPosition) -> Unit
) {
    // The status bar is always treated as the top edge.
    if (insets.hasStatusInset()) function(SystemBarPosition.TOP)
}

private fun ConstraintLayout.insertSystemBarBackdrop(
    position: SystemBarPosition,
    insets: WindowInsetsCompat,
    adjustChildren: Boolean,
    @ColorInt color: Int,
    elevation: DeferredDimension,
) {
    insertSystemBarBackdrop(
        systemBarId = position.getViewId(),
        params = SystemBarConstraintLayoutParams(position, insets),
        color,
        elevation
    )
    // Children are re-anchored only when the caller asks for it.
    if (adjustChildren) {
        // This will apply only to direct children
        val childAdjustStart: ConstraintLayout.LayoutParams.(id: Int) -> Unit =
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                ConstraintLayout.LayoutParams::adjustEndConstraints
            } else {
                ConstraintLayout.LayoutParams::adjustStartConstraints
            }

        val childAdjustEnd: ConstraintLayout.LayoutParams.(id: Int) -> Unit =
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                ConstraintLayout.LayoutParams::adjustStartConstraints
            } else {
                ConstraintLayout.LayoutParams::adjustEndConstraints
            }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The backdrop itself must not be re-anchored to its own id.
            if (child.id == position.getViewId()) continue

            val params = child.layoutParams as ConstraintLayout.LayoutParams
            when (position) {
                SystemBarPosition.LEFT -> {
                    // Only a constraint that points at the parent is moved. Constraints to sibling
                    // views are left as they are, since those siblings are already moved.
                    if (params.leftToLeft == ConstraintLayout.LayoutParams.PARENT_ID) {
                        params.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                        params.leftToRight = R.id.backbaseRetail_leftSystemBarBackdrop
                    }
                    // Left and right also rewrite the matching start or end constraint. A child
                    // pinned by start/end rather than left/right is then moved as well.
                    childAdjustStart(params, R.id.backbaseRetail_leftSystemBarBackdrop)
                }
                // Top and bottom have no direction-relative counterpart, so only the top or bottom
                // constraint changes.
                SystemBarPosition.TOP -> {
                    if (params.topToTop == ConstraintLayout.LayoutParams.PARENT_ID) {
                        params.topToTop = ConstraintLayout.LayoutParams.UNSET
                        params.topToBottom = R.id.backbaseRetail_topSystemBarBackdrop
                    }
                }
                SystemBarPosition.RIGHT -> {
                    if (params.rightToRight == ConstraintLayout.LayoutParams.PARENT_ID) {
                        params.rightToRight = ConstraintLayout.LayoutParams.UNSET
                        params.rightToLeft = R.id.backbaseRetail_rightSystemBarBackdrop
                    }
                    childAdjustEnd(params, R.id.backbaseRetail_rightSystemBarBackdrop)
                }
                SystemBarPosition.BOTTOM -> {
                    if (params.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID) {
                        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        params.bottomToTop = R.id.backbaseRetail_bottomSystemBarBackdrop
                    }
                }
            }
            // Setting the params again makes the changed constraints take effect on the next
            // layout.
            child.layoutParams = params
        }
    }
}

fun FrameLayout.insertSystemStatusBarBackdrop(
    insets: WindowInsetsCompat,
    color: DeferredColor,
    elevation: DeferredDimension
) = insertSystemStatusBarBackdrop(insets) {
    // The colour is resolved against this layout's context at the time of insertion.
    insertSystemBarBackdrop(
        position = it,
        insets,
        color = color.resolveForStatusBar(context),
        elevation,
    )
}

fun ConstraintLayout.insertSystemStatusBarBackdrop(
    insets: WindowInsetsCompat,
    color: DeferredColor,
    elevation: DeferredDimension,
    adjustChildren: Boolean
) = insertSystemStatusBarBackdrop(insets) {
    insertSystemBarBackdrop(
        position = it,
        insets,
        adjustChildren,
        color = color.resolveForStatusBar(context),
        elevation,
    )
}

fun FrameLayout.insertSystemNavigationBarBackdrop(
    insets: WindowInsetsCompat,
    color: DeferredColor,
    elevation: DeferredDimension
) = insertSystemNavigationBarBackdrop(insets) {
    insertSystemBarBackdrop(
        position = it,
        insets,
        color = color.resolveForNavigationBar(context),
        elevation,
    )
}

fun ConstraintLayout.insertSystemNavigationBarBackdrop(
    insets: WindowInsetsCompat,
    color: DeferredColor,
    elevation: DeferredDimension,
    adjustChildren: Boolean
) = insertSystemNavigationBarBackdrop(insets) {
    insertSystemBarBackdrop(
        position = it,
        insets,
        adjustChildren,
        color = color.resolveForNavigationBar(context),
        elevation,
    )
}

private fun ViewGroup.insertSystemBarBackdrop(
    @IdRes systemBarId: Int,
    params: ViewGroup.LayoutParams,
    @ColorInt color: Int,
    elevation: DeferredDimension
) {
    // A lookup by the fixed id lets repeated calls reuse the backdrop rather than add a second
    // one. A repeat call updates its colour, elevation and size to the current insets.
    val existing: View? = findViewById<View>(systemBarId)
    val view = existing ?: View(context)
    view.id = systemBarId
    view.setBackgroundColor(color)
    // Elevation is resolved to an exact pixel value, so the backdrop can be drawn above or below
    // siblings on purpose.
    view.elevation = elevation.resolveExact(view.context)
    view.layoutParams = params
    // A reused view is already a child, so only a new one is added.
    if (existing == null) addView(view)
}

/**
 * Shared by both the left and right cases through the direction swap above. The choice depends on
 * whether start is the left or the right edge.
 */
private fun ConstraintLayout.LayoutParams.adjustStartConstraints(@IdRes systemBarId: Int) {
    if (startToStart == ConstraintLayout.LayoutParams.PARENT_ID) {
        startToStart = ConstraintLayout.LayoutParams.UNSET
        startToEnd = systemBarId
    }
}

private fun ConstraintLayout.LayoutParams.adjustEndConstraints(@IdRes systemBarId: Int) {
    if (endToEnd == ConstraintLayout.LayoutParams.PARENT_ID) {
        endToEnd = ConstraintLayout.LayoutParams.UNSET
        endToStart = systemBarId
    }
}

/**
 * Zero means match-constraints in a ConstraintLayout. The side that is not set to an inset
 * therefore spans between the two parent constraints. For LEFT with an inset of 24, the result is
 * 24 px wide and as tall as the parent.
 */
private fun SystemBarConstraintLayoutParams(
    position: SystemBarPosition,
    insets: WindowInsetsCompat
): ConstraintLayout.LayoutParams {
    // The inset is read at call time, so new insets need a new call to resize the backdrop.
    val params = ConstraintLayout.LayoutParams(0, 0)
    when (position) {
        SystemBarPosition.LEFT -> {
            params.matchParentVertically()
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params.width = insets.systemWindowInsetLeft
        }
        SystemBarPosition.RIGHT -> {
            params.matchParentVertically()
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params.width = insets.systemWindowInsetRight
        }
        SystemBarPosition.TOP -> {
            params.matchParentHorizontally()
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.height = insets.systemWindowInsetTop
        }
        SystemBarPosition.BOTTOM -> {
            params.matchParentHorizontally()
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.height = insets.systemWindowInsetBottom
        }
    }
    return params
}

/**
 * Both sides start as MATCH_PARENT, and one of them is then replaced by the inset. For BOTTOM with
 * an inset of 48, the result is full width, 48 px high and placed at the bottom.
 */
private fun SystemBarFrameLayoutParams(
    position: SystemBarPosition,
    insets: WindowInsetsCompat
): FrameLayout.LayoutParams {
    val params = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    when (position) {
        SystemBarPosition.LEFT -> {
            params.gravity = Gravity.LEFT
            params.width = insets.systemWindowInsetLeft
        }
        SystemBarPosition.RIGHT -> {
            params.gravity = Gravity.RIGHT
            params.width = insets.systemWindowInsetRight
        }
        SystemBarPosition.TOP -> {
            params.gravity = Gravity.TOP
            params.height = insets.systemWindowInsetTop
        }
        SystemBarPosition.BOTTOM -> {
            params.gravity = Gravity.BOTTOM
            params.height = insets.systemWindowInsetBottom
        }
    }
    return params
}

/**
 * Each side maps to one fixed id. Lookup, reuse and child re-anchoring all depend on this id.
 */
private fun SystemBarPosition.getViewId(): Int {
    return when (this) {
        SystemBarPosition.LEFT -> R.id.backbaseRetail_leftSystemBarBackdrop
        SystemBarPosition.TOP -> R.id.backbaseRetail_topSystemBarBackdrop
        SystemBarPosition.RIGHT -> R.id.backbaseRetail_rightSystemBarBackdrop
        SystemBarPosition.BOTTOM -> R.id.backbaseRetail_bottomSystemBarBackdrop
    }
}

/**
 * These constraints are paired with a width of 0, so the view is stretched between the start and
 * end edges.
 */
private fun ConstraintLayout.LayoutParams.matchParentHorizontally() {
    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
}

private fun ConstraintLayout.LayoutParams.matchParentVertically() {
    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
}

/**
 * Only direct children are compared. An empty group gives 0.
 */
@Px
fun ViewGroup.maxChildElevation(): Float = children.maxByOrNull { it.elevation }?.elevation ?: 0f
