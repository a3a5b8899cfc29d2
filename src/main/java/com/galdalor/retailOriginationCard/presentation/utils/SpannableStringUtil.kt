/*
 * Attaches a click span to the last occurrence of clickableText in text.
 */
package com.galdalor.retailOriginationCard.presentation.utils

import android.text.Spannable
import android.text.style.ClickableSpan

object SpannableStringUtil {

    fun addClickableSpanToSpannableString(
        spannableString: Spannable,
        text: String,
        clickableText: String,
        span: ClickableSpan?
    ): Spannable {
        // Because lastIndexOf is used, for text "a b a" and clickableText "a" the span covers
        // indices 4 to 5.
        val firstIndex = text.lastIndexOf(clickableText)
        val lastIndex = firstIndex + clickableText.length
        // If there is no match the index is -1, and the spannable is returned unchanged.
        if (firstIndex > -1) {
            spannableString.setSpan(span, firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }
}
