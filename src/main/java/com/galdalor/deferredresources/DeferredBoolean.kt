package com.galdalor.deferredresources

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.BoolRes
import com.galdalor.deferredresources.bool.ParcelableDeferredBoolean
import kotlinx.parcelize.Parcelize

/**
 * A boolean whose value is known only when a [Context] is at hand.
 */
interface DeferredBoolean {

    fun resolve(context: Context): Boolean

    @Parcelize
    data class Constant(private val value: Boolean) : ParcelableDeferredBoolean {
        override fun resolve(context: Context): Boolean = value
    }

    @Parcelize
    data class Resource(@BoolRes private val resId: Int) : ParcelableDeferredBoolean {
        override fun resolve(context: Context): Boolean = context.resources.getBoolean(resId)
    }

    /** A boolean theme attribute; throws when the theme does not define it as a boolean. */
    @Parcelize
    data class Attribute(@AttrRes private val resId: Int) : ParcelableDeferredBoolean {
        override fun resolve(context: Context): Boolean {
            val value = context.resolveAttribute(resId, "boolean")
            require(value.type == TypedValue.TYPE_INT_BOOLEAN) { "Attribute ${context.resName(resId)} is not a boolean" }
            return value.data != 0
        }
    }
}
