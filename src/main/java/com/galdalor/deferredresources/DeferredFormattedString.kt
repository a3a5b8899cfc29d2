package com.galdalor.deferredresources

import android.content.Context
import androidx.annotation.StringRes
import com.galdalor.deferredresources.text.ParcelableDeferredFormattedString
import kotlinx.parcelize.Parcelize

/**
 * A format string, filled with its arguments when resolved.
 */
interface DeferredFormattedString {

    fun resolve(context: Context, vararg formatArgs: Any): String

    /** A format string given as it is. */
    @Parcelize
    data class Constant(private val format: String) : ParcelableDeferredFormattedString {
        override fun resolve(context: Context, vararg formatArgs: Any): String = String.format(format, *formatArgs)
    }

    /** A format string resource. */
    @Parcelize
    data class Resource(@StringRes private val resId: Int) : ParcelableDeferredFormattedString {
        override fun resolve(context: Context, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)
    }
}
