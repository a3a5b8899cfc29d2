/*
 * Theme lookups: a color read from a theme attribute, and the platform small progress bar's
 * indeterminate drawable tinted with the theme's primary color.
 */
package com.galdalor.engagementchannels.messages.compose

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.res.getDrawableOrThrow
import com.galdalor.engagementchannels.core.R

@ColorInt
internal fun Context.getColorFromAttr(
        @AttrRes attrColor: Int,
        typedValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
): Int {
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

internal fun Context.getProgressBarDrawable(): Drawable {
    val typedValue = TypedValue()
    // References are not resolved here, so data holds the style resource id that
    // obtainStyledAttributes needs next.
    theme.resolveAttribute(android.R.attr.progressBarStyleSmall, typedValue, false)
    val typedArray = obtainStyledAttributes(typedValue.data, intArrayOf(android.R.attr.indeterminateDrawable))
    // Throws if the style has no indeterminate drawable, and the array is recycled only after the
    // drawable has been read.
    return typedArray.getDrawableOrThrow(0).also { drawable ->
        typedArray.recycle()
        drawable.setTint(getColorFromAttr(R.attr.colorPrimary))
    }
}
