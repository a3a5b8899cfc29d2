/*
 * Shows a simple dialog with a title resource, a message and an OK button that dismisses it.
 */
package com.seldenex.androidtermdeposit.presentation.utils

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.galdalor.android.R

fun Fragment.showInfoDialog(@StringRes titleRes: Int, message: String) {

    // requireActivity throws if the fragment is not attached, so call this only while it is
    // attached.
    val builder = AlertDialog.Builder(requireActivity())

    builder.apply {
        setTitle(titleRes)
        setMessage(message)
        setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
    }

    val alertDialog = builder.create()
    alertDialog.show()
}

/**
 * CharSequence overload, so styled text such as a Spannable can be shown. A plain String argument
 * picks the String overload above.
 */
fun Fragment.showInfoDialog(@StringRes titleRes: Int, message: CharSequence) {

    val builder = AlertDialog.Builder(requireActivity())

    builder.apply {
        setTitle(titleRes)
        setMessage(message)
        setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
    }

    val alertDialog = builder.create()
    alertDialog.show()
}
