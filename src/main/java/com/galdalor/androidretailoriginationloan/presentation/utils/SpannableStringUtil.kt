/*
 * Makes the last occurrence of a phrase clickable on a given spannable and returns that same
 * spannable.
 */
package com.galdalor.androidretailoriginationloan.presentation.utils

import android.text.Spannable
import android.text.style.ClickableSpan

object SpannableStringUtil {
    fun addClickableSpanToSpannableString(spannableString: Spannable,
                                           text: String,
                                           clickableText: String,
                                           span: ClickableSpan?): Spannable {
        // Indices come from text, so text must match the spannable's content. For example, "ab ab"
        // with "ab" spans 3 to 5, and an absent phrase leaves the spannable unchanged.
        val startIndex = text.lastIndexOf(clickableText)
        val endIndex = startIndex + clickableText.length
        if (startIndex > -1) {
            spannableString.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }
}
