/*
 * Shows a text badge whose text and background colours follow its type and whether the theme is
 * light. The type is read once from the layout attributes during init and passed through the
 * badgeType setter, which recolours the view; every later assignment recolours it again. Each
 * colour is taken from a theme attribute or colour resource at a chosen variant, and only the fill
 * of a GradientDrawable background changes.
 */
package com.galdalor.android.design.badge

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.galdalor.android.design.R
import com.galdalor.android.design.color.ColorVariant
import com.galdalor.android.design.color.resolve
import com.galdalor.deferredresources.DeferredBoolean
import com.galdalor.deferredresources.DeferredColor
import com.google.android.material.textview.MaterialTextView

/**
 * A basic Badge component that displays counts, labels and statuses.
 *
 * ```xml
 * <com.galdalor.android.design.badge.Badge
 *      android:id="@+id/badge"
 *      android:layout_width="wrap_content"
 *      android:layout_height="wrap_content"
 *      app:badgeType="neutral" />
 * ```
 *
 * ## Types
 *
 * By default, this component supports 5 types:
 * * Neutral
 * * Info
 * * Success
 * * Warning
 * * Danger
 *
 */
class Badge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.badgeViewStyle
) : MaterialTextView(context, attrs, defStyle) {

    /**
     * The layout's integer badgeType is used as an index into values(), so this declaration order
     * decides the mapping: 0 is NEUTRAL, 2 is WARNING, 4 is DANGER.
     */
    enum class Type {
        NEUTRAL, INFO, WARNING, SUCCESS, DANGER
    }

    /**
     * Getter/Setter to access This Badge's Type.
     */
    var badgeType = Type.NEUTRAL
        set(value) {
            field = value
            setTextAndBackgroundVariantColor()
        }

    init {
        // Starts at NEUTRAL, so its ordinal 0 is the fallback when the layout sets no badgeType.
        var type = badgeType
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BadgeView,
            R.attr.badgeViewStyle,
            0
        ).also {
            try {
                // An integer outside 0..4 throws an ArrayIndexOutOfBoundsException here.
                type = Type.values()[(it.getInteger(
                    R.styleable.BadgeView_badgeType,
                    type.ordinal
                ))]
            } finally {
                // Recycling in finally releases the TypedArray even when the lookup throws.
                it.recycle()
            }
        }
        // Assigning through the setter is what applies the first colours, because the property
        // initializer alone never calls setTextAndBackgroundVariantColor.
        badgeType = type
    }

    /**
     * Uses the same hue as the text, at LIGHTEST on a light theme and DARKEST on a dark one.
     */
    private fun getBackgroundColorVariant(isLightTheme: Boolean, colorAttr: Int) =
        DeferredColor.Attribute(colorAttr)
            .resolve(
                context,
                if (isLightTheme) {
                    ColorVariant.LIGHTEST
                } else {
                    ColorVariant.DARKEST
                }
            )

    /**
     * On a light theme the text is the darkest shade of the badge's hue; on a dark theme every
     * coloured type shares the default text colour.
     */
    private fun getTextColorVariant(
        isLightTheme: Boolean,
        colorAttr: Int
    ) =
        if (isLightTheme) {
            DeferredColor.Attribute(colorAttr)
                .resolve(context, ColorVariant.DARKEST)
        } else {
            DeferredColor.Resource(R.color.bds_textDefault)
                .resolve(context, ColorVariant.DEFAULT)
        }

    private fun setTextAndBackgroundColor(
        textColor: Int,
        backgroundColor: Int
    ) {
        // A background of any other kind, such as one from a style, is replaced once, and later
        // recolours reuse the same drawable.
        if (background !is GradientDrawable) {
            background = GradientDrawable()
        }
        (background as GradientDrawable).setColor(backgroundColor)
        setTextColor(textColor)
    }

    private fun setTextAndBackgroundVariantColor() {
        // The theme flag is resolved on every call, so the colours match the current context's
        // theme.
        val isLightTheme = DeferredBoolean.Attribute(R.attr.isLightTheme).resolve(context)
        when (badgeType) {
            Type.INFO -> {
                setTextAndBackgroundColor(
                    getTextColorVariant(isLightTheme, R.attr.colorInfo),
                    getBackgroundColorVariant(isLightTheme, R.attr.colorInfo)
                )
            }
            Type.WARNING -> {
                setTextAndBackgroundColor(
                    getTextColorVariant(isLightTheme, R.attr.colorWarning),
                    getBackgroundColorVariant(isLightTheme, R.attr.colorWarning)
                )
            }
            Type.SUCCESS -> {
                setTextAndBackgroundColor(
                    getTextColorVariant(isLightTheme, R.attr.colorSuccess),
                    getBackgroundColorVariant(isLightTheme, R.attr.colorSuccess)
                )
            }
            Type.DANGER -> {
                setTextAndBackgroundColor(
                    getTextColorVariant(isLightTheme, R.attr.colorDanger),
                    getBackgroundColorVariant(isLightTheme, R.attr.colorDanger)
                )
            }
            else -> {
                // NEUTRAL uses fixed neutral colour resources rather than a theme attribute:
                // neutral 50 on light themes and neutral 70 on dark ones.
                setTextAndBackgroundColor(
                    DeferredColor.Resource(R.color.bds_textDefault)
                        .resolve(context, ColorVariant.DEFAULT),
                    if (isLightTheme) {
                        DeferredColor.Resource(R.color.bds_neutral_50)
                            .resolve(context, ColorVariant.DEFAULT)
                    } else {
                        DeferredColor.Resource(R.color.bds_neutral_70)
                            .resolve(context, ColorVariant.DEFAULT)
                    }
                )
            }
        }
    }
}
