/*
 * Applies optional colors and title margins to a Toolbar or a CollapsingToolbarLayout. Each
 * deferred value is resolved against the view's own context, and a null argument leaves that
 * property unchanged.
 */
package com.galdalor.engagementchannels.core.util

import androidx.appcompat.widget.Toolbar
import com.galdalor.deferredresources.DeferredColor
import com.galdalor.deferredresources.DeferredDimension
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Utilities that can be used to configure a [Toolbar] with custom parameters.
 */
internal fun Toolbar.applyCustomConfiguration(
    backgroundColor: DeferredColor?,
    iconColor: DeferredColor?,
) {
    backgroundColor?.let { this.setBackgroundColor(it.resolve(this.context)) }
    // Only the navigation icon and the menu items present at call time are tinted, so items
    // inflated later keep their colors. A missing navigation icon or item icon is skipped.
    iconColor?.let {
        this.navigationIcon?.setTint(it.resolve(this.context))
        this.menu.run {
            (0 until size()).map { getItem(it) }
        }.forEach { it.icon?.setTint(iconColor.resolve(this.context)) }
    }
}

/**
 * Utilities that can be used to configure a [CollapsingToolbarLayout] with custom parameters.
 */
internal fun CollapsingToolbarLayout.applyCustomConfiguration(
    backgroundColor: DeferredColor?,
    titleColor: DeferredColor?,
    titleMarginStart: DeferredDimension?,
    titleMarginBottom: DeferredDimension?,
) {
    backgroundColor?.let { setBackgroundColor(it.resolve(context)) }
    // The same color is used for both the expanded and the collapsed title.
    titleColor?.let {
        this.setExpandedTitleColor(it.resolve(this.context))
        this.setCollapsedTitleTextColor(it.resolve(this.context))
    }
    // Only the expanded title margins are set, each resolved to a pixel size.
    titleMarginStart?.let { this.expandedTitleMarginStart = it.resolveAsSize(this.context) }
    titleMarginBottom?.let {
        this.expandedTitleMarginBottom = it.resolveAsSize(this.context)
    }
}
