/*
 * Sets a span over the last occurrence of clickableText found in text, applying those indices to
 * spannableString, so both must hold the same characters; e.g. "Read terms" with "terms" spans 5
 * to 10.
 */
package com.galdalor.androidsavingsaccount.presentation.utils

import android.text.Spannable
import android.text.style.ClickableSpan

fun addClickableSpanToSpannableString(
    spannableString: Spannable,
    text: String,
    clickableText: String,
    span: ClickableSpan?
): Spannable {
    val startPosition = text.lastIndexOf(clickableText)
    val endPosition = startPosition + clickableText.length
    // When clickableText is absent, startPosition is -1 and the spannable is returned unchanged.
    if (startPosition > -1) {
        spannableString.setSpan(
            span,
            startPosition,
            endPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannableString
}
