/*
 * Hides the soft keyboard for the window that holds the fragment's view; it throws if the fragment
 * has no context or no view.
 */
package com.galdalor.engagementchannels.core.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

internal fun Fragment.hideKeyboard() {
    val imm: InputMethodManager =
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = requireView()
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
