package com.galdalor.android.retail.journey.systemui.internal

import android.content.Context
import android.graphics.Color
import android.os.Build

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

import com.galdalor.android.design.color.resolve
import com.galdalor.android.design.color.ColorVariant
import com.galdalor.deferredresources.DeferredBoolean
import com.galdalor.deferredresources.DeferredColor

/**
 * Resolve the [DeferredBoolean] for whether the [DeferredColor] is a light or dark color.
 * This is a helper for binding purposes. Use [isLight] on a [Int] if you want to call it directly.
 */
internal fun DeferredColor.isLight(): DeferredBoolean = object : DeferredBoolean {
    // Resolved anew on each call, using the given context.
    override fun resolve(context: Context): Boolean {
        val colorInt = this@isLight.resolve(context)
        return colorInt.isLight()
    }
}

/**
 * @return true if this [Int] is a light color.
 */
fun @receiver:ColorInt Int.isLight(): Boolean {
    // Alpha is forced to 255 because ColorUtils.calculateContrast rejects a translucent
    // background.
    val fullyOpaqueColor = ColorUtils.setAlphaComponent(this, 255)
    val contrastWithWhite = ColorUtils.calculateContrast(Color.WHITE, fullyOpaqueColor)
    val contrastWithBlack = ColorUtils.calculateContrast(Color.BLACK, fullyOpaqueColor)
    // Equal contrast counts as dark.
    return contrastWithBlack > contrastWithWhite
}

/**
 * Resolves a [DeferredColor] and ensures the result is dark enough so that it can be used as a backdrop for the system
 * status bar.
 */
@ColorInt
fun DeferredColor.resolveForStatusBar(context: Context): Int {
    val resolved = resolve(context)

    // Below API 23 the status bar icons cannot be switched to dark, so a light backdrop is
    // darkened instead.
    val needsChange = Build.VERSION.SDK_INT < Build.VERSION_CODES.M && resolved.isLight()

    return if (needsChange) context.resolveDarkEnough(this) else resolved
}

/**
 * Resolves a [DeferredColor] and ensures the result is dark enough so that it can be used as a backdrop for the system
 * navigation bar.
 */
@ColorInt
fun DeferredColor.resolveForNavigationBar(context: Context): Int {
    val resolved = resolve(context)

    // Same rule for the navigation bar, whose icons can be made dark from API 27.
    val needsChange = Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1 && resolved.isLight()

    return if (needsChange) context.resolveDarkEnough(this) else resolved
}

@ColorInt
private fun Context.resolveDarkEnough(color: DeferredColor): Int {
    // Tries DARKER, then DARKEST, then black, so the result is never light according to isLight.
    val darkenedColor = color.resolve(this, ColorVariant.DARKER)

    if (darkenedColor.isLight().not()) return darkenedColor

    val darkestColor = color.resolve(this, ColorVariant.DARKEST)

    if (darkestColor.isLight().not()) return darkestColor

    // The color is still light, return pure black.
    return Color.BLACK
}
