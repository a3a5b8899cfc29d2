/*
 * Fragment extensions that build and at once show an AlertDialog on the fragment's activity, each
 * with a single OK button whose only action is to dismiss it. They need the fragment to be
 * attached, since requireActivity throws otherwise.
 */
package com.galdalor.androidsavingsaccount.presentation.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.galdalor.androidsavingsaccount.R

/** show popup with [title] [message], one positive ok button */
fun Fragment.showInfoDialog(
    @StringRes title: Int,
    message: String
) {
    AlertDialog.Builder(requireActivity()).apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
    }.create().show()
}

/** show popup with [title] [message], one positive ok button */
fun Fragment.showInfoDialog(
    @StringRes title: Int,
    message: Spannable
) {
    AlertDialog.Builder(requireActivity()).apply {
        // A TextView is used instead of setMessage so the message can be given a
        // LinkMovementMethod; without it, ClickableSpan links in the Spannable would not respond
        // to taps.
        val textMessage = TextView(this@showInfoDialog.context)
        // Padding is 64 raw pixels on each side, not scaled for screen density.
        textMessage.setPaddingRelative(64, 64, 64, 64)
        textMessage.movementMethod = LinkMovementMethod.getInstance()
        textMessage.text = message
        setTitle(title)
        setView(textMessage)
        setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
    }.create().show()
}

/** show popup with [message], one positive ok button */
fun Fragment.showNoTitleDialog(
    @StringRes message: Int
) {
    AlertDialog.Builder(requireActivity()).apply {
        setMessage(message)
        setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
    }.create().show()
}
