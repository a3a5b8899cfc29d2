package com.galdalor.android.design.color

import androidx.annotation.ColorInt

/**
 * A shade of a color: the [foreground] drawn over the color to get it (see `DeferredColor.resolve(context, variant)`).
 */
enum class ColorVariant(@ColorInt val foreground: Int) {
    /** 80% white over the color. */
    LIGHTEST(0xCCFFFFFF.toInt()),

    /** The color itself. */
    DEFAULT(0x00000000),

    /** 20% black over the color. */
    DARKER(0x33000000),

    /** 40% black over the color. */
    DARKEST(0x66000000),
}
