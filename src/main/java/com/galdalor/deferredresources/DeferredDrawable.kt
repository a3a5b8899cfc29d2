package com.galdalor.deferredresources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * A drawable whose value is known only when a [Context] is at hand. Each resolve gives a new, mutated drawable.
 */
interface DeferredDrawable {

    fun resolve(context: Context): Drawable?

    /** A drawable given as it is; resolved as a mutated copy of its constant state when it has one. */
    class Constant @JvmOverloads constructor(
        private val value: Drawable?,
        private val transformations: Drawable.(Context) -> Unit = {},
    ) : DeferredDrawable {
        override fun resolve(context: Context): Drawable? =
            (value?.constantState?.newDrawable(context.resources) ?: value)?.mutate()?.apply { transformations(context) }

        override fun equals(other: Any?): Boolean = other is Constant && other.value == value
        override fun hashCode(): Int = value.hashCode()
    }

    class Resource @JvmOverloads constructor(
        @DrawableRes private val resId: Int,
        private val transformations: Drawable.(Context) -> Unit = {},
    ) : DeferredDrawable {
        override fun resolve(context: Context): Drawable? =
            AppCompatResources.getDrawable(context, resId)?.mutate()?.apply { transformations(context) }

        override fun equals(other: Any?): Boolean = other is Resource && other.resId == resId
        override fun hashCode(): Int = resId
        override fun toString(): String = "DeferredDrawable.Resource(resId=$resId)"
    }

    /** A drawable theme attribute. */
    class Attribute @JvmOverloads constructor(
        @AttrRes private val resId: Int,
        private val transformations: Drawable.(Context) -> Unit = {},
    ) : DeferredDrawable {
        override fun resolve(context: Context): Drawable? {
            val value = context.resolveAttribute(resId, "drawable")
            return AppCompatResources.getDrawable(context, value.resourceId)?.mutate()?.apply { transformations(context) }
        }

        override fun equals(other: Any?): Boolean = other is Attribute && other.resId == resId
        override fun hashCode(): Int = resId
        override fun toString(): String = "DeferredDrawable.Attribute(resId=$resId)"
    }
}
