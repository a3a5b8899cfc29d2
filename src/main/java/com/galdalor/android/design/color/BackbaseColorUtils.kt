@file:JvmName("BackbaseColorUtils")

package com.galdalor.android.design.color

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.core.graphics.ColorUtils
import com.galdalor.deferredresources.DeferredColor
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

/**
 * Returns the highest contrast color to be used as a foreground on the receiver background, applying [alpha] within the provided [options].
 *
 * @param context - Context in which this design component will be inflated.
 * @param options - List of the foreground color options to be compared.
 * @param alpha The range from 0 (completely transparent) to 1 (completely opaque), representing the alpha composite to be applied to all the [options].
 */
@ColorInt
@JvmOverloads
fun DeferredColor.resolveHighestContrastForeground(
    context: Context,
    vararg options: DeferredColor,
    @FloatRange(from = 0.0, to = 1.0) alpha: Float = 1f,
): Int = resolveHighestContrastForeground(
    context = context,
    options = options.map { it.resolve(context) },
    alpha = alpha
)

/**
 * Returns the highest contrast color to be used as a foreground on the receiver background, applying [alpha] within the provided [options].
 *
 * @param context - Context in which this design component will be inflated.
 * @param options - List of the foreground color options to be compared.
 * @param alpha The range from 0 (completely transparent) to 1 (completely opaque), representing the alpha composite to be applied to all the [options].
 */
@ColorInt
fun DeferredColor.resolveHighestContrastForeground(
    context: Context,
    @ColorInt options: List<Int> = listOf(Color.BLACK, Color.WHITE),
    @FloatRange(from = 0.0, to = 1.0) alpha: Float = 1f,
): Int = resolve(context).resolveHighestContrastForeground(options, alpha)

/**
 * Returns the highest-contrast option with the alpha applied, not the option as passed in.
 */
@ColorInt
private fun Int.resolveHighestContrastForeground(
    @ColorInt options: List<Int> = listOf(Color.BLACK, Color.WHITE),
    @FloatRange(from = 0.0, to = 1.0) alpha: Float = 1f,
): Int {
    // Converts alpha to 0..255, e.g. 0.5 * 255 = 127.5 rounds to 128. Out-of-range input is
    // clamped.
    val _alpha = (alpha * 0xff).roundToInt().coerceIn(0, 0xff)
    // Contrast ratios are always at least 1, so the first option always beats this starting value.
    var highestContrast = Double.MIN_VALUE
    // Falls back to -1 when no option is given
    var foreground = -1
    for (option in options) {
        val candidate = ColorUtils.setAlphaComponent(option, _alpha)
        // ColorUtils throws if the receiver background is translucent. A translucent candidate is
        // composited over the background before the ratio is measured.
        val contrast = ColorUtils.calculateContrast(candidate, this)
        // Strictly greater, so on a tie the earlier option wins.
        if (contrast > highestContrast) {
            foreground = candidate
            highestContrast = contrast
        }
    }
    return foreground
}

/**
 * Returns the receiver color to be used to represent the requested [variant].
 *
 * @param context - Used to resolve the receiver color.
 * @param variant - The [ColorVariant] representing the requested variant.
 */
@ColorInt
fun DeferredColor.resolve(
    context: Context,
    variant: ColorVariant,
): Int = when (variant) {
    // DEFAULT returns the resolved color untouched. Other variants draw the variant's foreground
    // over it.
    ColorVariant.DEFAULT -> resolve(context)
    else -> resolve(context).withForeground(variant.foreground)
}

/**
 * Returns the receiver color with a particular [alpha] applied.
 *
 * @param alpha - Alpha value represented in int in range between 0 and 255.
 */
@ColorInt
fun Int.withAlpha(@IntRange(from = 0, to = 0xff) alpha: Int): Int =
    ColorUtils.setAlphaComponent(this, alpha)

/**
 * The foreground is composited over the receiver, so an opaque foreground replaces it entirely.
 */
@ColorInt
private fun Int.withForeground(@ColorInt foreground: Int): Int =
    ColorUtils.compositeColors(foreground, this)
