/*
 * Makes the last occurrence of a phrase clickable inside a spannable.
 */
package com.seldenex.androidtermdeposit.presentation.utils

import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan

fun addClickableSpanToSpannableString(
    spannableString: Spannable,
    text: String,
    clickableText: String,
    span: ClickableSpan?
): Spannable {
    // Indices are found in text but applied to spannableString, so both must hold the same
    // characters. For example, text "terms and terms" with clickable text "terms" gives a span
    // from 10 to 15.
    val clickableTextStartIndex = text.lastIndexOf(clickableText)
    val clickableTextEndIndex = clickableTextStartIndex + clickableText.length
    // When the phrase is absent, the spannable is returned unchanged.
    if (clickableTextStartIndex > -1) {
        spannableString.setSpan(span, clickableTextStartIndex, clickableTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}
