/*
 * Makes the last occurrence of a phrase in a text clickable on a given spannable, and returns that
 * same spannable.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.utils

import android.text.Spannable
import android.text.style.ClickableSpan

object SpannableStringUtil {

    fun addClickableSpanToSpannableString(
        spannableString: Spannable,
        text: String,
        clickableText: String,
        span: ClickableSpan?
    ): Spannable {
        // Indices come from text, not from the spannable, so both must hold the same characters.
        // When clickableText is absent, lastIndexOf gives -1 and no span is set.
        val startIndex: Int = text.lastIndexOf(clickableText)
        val endIndex: Int = startIndex + clickableText.length

        if (startIndex > -1)
            spannableString.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
