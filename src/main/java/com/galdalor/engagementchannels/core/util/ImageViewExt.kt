/*
 * Makes an ImageView square, using a deferred dimension resolved against its context, and then
 * requests a new layout.
 */
package com.galdalor.engagementchannels.core.util

import android.widget.ImageView
import com.galdalor.deferredresources.DeferredDimension

internal fun ImageView.setIconSizeFromConfiguration(dimension: DeferredDimension?) {
    dimension?.let {
        val resolvedIconSize = it.resolveAsSize(context)
        layoutParams.width = resolvedIconSize
        layoutParams.height = resolvedIconSize
    }
    // A null dimension leaves the size as it is, but layout is still requested.
    requestLayout()
}
