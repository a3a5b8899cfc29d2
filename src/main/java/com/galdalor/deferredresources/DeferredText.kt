package com.galdalor.deferredresources

import android.content.Context
import androidx.annotation.StringRes
import com.galdalor.deferredresources.text.ParcelableDeferredText
import kotlinx.parcelize.Parcelize

/**
 * A text whose value is known only when a [Context] is at hand.
 */
interface DeferredText {

    fun resolve(context: Context): CharSequence

    /** A text given as it is. */
    @Parcelize
    data class Constant(private val value: CharSequence) : ParcelableDeferredText {
        override fun resolve(context: Context): CharSequence = value
    }

    /** A string resource; [type] TEXT keeps its styling. */
    @Parcelize
    data class Resource @JvmOverloads constructor(
        @StringRes private val resId: Int,
        private val type: Type = Type.STRING,
    ) : ParcelableDeferredText {
        override fun resolve(context: Context): CharSequence = when (type) {
            Type.STRING -> context.getString(resId)
            Type.TEXT -> context.getText(resId)
        }

        enum class Type { STRING, TEXT }
    }
}
