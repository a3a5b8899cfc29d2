package com.galdalor.deferredresources

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.Px
import com.galdalor.deferredresources.dimension.ParcelableDeferredDimension
import com.galdalor.deferredresources.internal.FloatKt
import kotlinx.parcelize.Parcelize

/**
 * A dimension whose value is known only when a [Context] is at hand. Every result is in pixels.
 */
interface DeferredDimension {

    /** As an offset: the exact value truncated toward zero. */
    @Px
    fun resolveAsOffset(context: Context): Int

    /** As a size: the exact value rounded, never 0 unless the value is 0. */
    @Px
    fun resolveAsSize(context: Context): Int

    @Px
    fun resolveExact(context: Context): Float

    /** A value in [unit] (a TypedValue.COMPLEX_UNIT_*; pixels unless given). */
    @Parcelize
    data class Constant @JvmOverloads constructor(
        private val value: Float,
        private val unit: Int = TypedValue.COMPLEX_UNIT_PX,
    ) : ParcelableDeferredDimension {
        override fun resolveAsOffset(context: Context): Int = resolveExact(context).toInt()
        override fun resolveAsSize(context: Context): Int = FloatKt.toSize(resolveExact(context))
        override fun resolveExact(context: Context): Float =
            TypedValue.applyDimension(unit, value, context.resources.displayMetrics)
    }

    @Parcelize
    data class Resource(@DimenRes private val resId: Int) : ParcelableDeferredDimension {
        override fun resolveAsOffset(context: Context): Int = context.resources.getDimensionPixelOffset(resId)
        override fun resolveAsSize(context: Context): Int = context.resources.getDimensionPixelSize(resId)
        override fun resolveExact(context: Context): Float = context.resources.getDimension(resId)
    }

    /** A dimension theme attribute. */
    @Parcelize
    data class Attribute(@AttrRes private val resId: Int) : ParcelableDeferredDimension {
        override fun resolveAsOffset(context: Context): Int = resolveExact(context).toInt()
        override fun resolveAsSize(context: Context): Int = FloatKt.toSize(resolveExact(context))
        override fun resolveExact(context: Context): Float {
            val value = context.resolveAttribute(resId, "dimension")
            require(value.type == TypedValue.TYPE_DIMENSION) { "Attribute ${context.resName(resId)} is not a dimension" }
            return value.getDimension(context.resources.displayMetrics)
        }
    }
}
