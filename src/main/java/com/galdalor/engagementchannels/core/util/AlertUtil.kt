/*
 * Shows a Snackbar on the fragment's root view, from a string resource id or from text, optionally
 * anchored to a given view, and returns it already shown.
 */
package com.galdalor.engagementchannels.core.util

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

internal fun Fragment.showSnackbar(
    message: Int,
    duration: Int = Snackbar.LENGTH_SHORT,
    anchor: View? = null
): Snackbar {
    // requireView() throws if the fragment has no view at this point.
    return Snackbar.make(requireView(), message, duration).apply {
        anchor?.let { anchorView = it }
    }.also {
        it.show()
    }
}

internal fun Fragment.showSnackbar(
    message: CharSequence,
    duration: Int = Snackbar.LENGTH_SHORT,
    anchor: View? = null
): Snackbar {
    return Snackbar.make(requireView(), message, duration).apply {
        anchor?.let { anchorView = it }
    }.also {
        it.show()
    }
}
