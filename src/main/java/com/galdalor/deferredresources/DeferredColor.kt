/*
 * Defers a color until a Context is at hand, giving either one color int or a ColorStateList. A
 * value can be fixed, a color resource, or a theme attribute that holds a color or points to a
 * color resource. For attributes, resolve goes through resolveToStateList and takes its default
 * color.
 */
package com.galdalor.deferredresources

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.galdalor.deferredresources.color.ParcelableDeferredColor
import kotlinx.parcelize.Parcelize

/**
 * A color whose value is known only when a [Context] is at hand.
 */
interface DeferredColor {

    @ColorInt
    fun resolve(context: Context): Int

    fun resolveToStateList(context: Context): ColorStateList?

    @Parcelize
    data class Constant(@ColorInt private val value: Int) : ParcelableDeferredColor {
        override fun resolve(context: Context): Int = value
        override fun resolveToStateList(context: Context): ColorStateList = ColorStateList.valueOf(value)
    }

    /** A color (or color state list) resource; [resolve] gives its default color. */
    @Parcelize
    data class Resource(@ColorRes private val resId: Int) : ParcelableDeferredColor {
        override fun resolve(context: Context): Int = ContextCompat.getColor(context, resId)
        /**
         * When no state list comes back, the single default color is wrapped instead, so the
         * result is never null.
         */
        override fun resolveToStateList(context: Context): ColorStateList =
            ContextCompat.getColorStateList(context, resId) ?: ColorStateList.valueOf(resolve(context))
    }

    /** A color theme attribute, holding a color or a color resource. */
    @Parcelize
    data class Attribute(@AttrRes private val resId: Int) : ParcelableDeferredColor {
        override fun resolve(context: Context): Int = resolveToStateList(context).defaultColor

        override fun resolveToStateList(context: Context): ColorStateList {
            val value = context.resolveAttribute(resId, "color")
            return when {
                // Inline colors written in the theme fall in the TYPE_FIRST_COLOR_INT to
                // TYPE_LAST_COLOR_INT range and become a one-color state list.
                value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT ->
                    ColorStateList.valueOf(value.data)
                // A reference to a color resource or selector loads as a full state list; any
                // other attribute value throws.
                value.resourceId != 0 -> ContextCompat.getColorStateList(context, value.resourceId)
                    ?: throw IllegalArgumentException("Attribute ${context.resName(resId)} is not a color")
                else -> throw IllegalArgumentException("Attribute ${context.resName(resId)} is not a color")
            }
        }
    }
}
