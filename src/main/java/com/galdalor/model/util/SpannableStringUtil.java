/*
 * Marks the last occurrence of a substring in a text with a ClickableSpan. The span goes either on
 * a SpannableString the caller supplies or on a new one built from a message.
 */
package com.galdalor.model.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;

public final class SpannableStringUtil {

    private SpannableStringUtil() {

    }

    public static SpannableString addClickableSpanToSpannableString(SpannableString spannableString,
                                                                    String stringToSpanFrom,
                                                                    String stringToSpan,
                                                                    ClickableSpan clickableSpan) {
        // Indices come from stringToSpanFrom but are applied to spannableString, so both must hold
        // the same text. If stringToSpan is absent, no span is set and the input comes back
        // unchanged.
        int startIndexOfLink = stringToSpanFrom.lastIndexOf(stringToSpan);
        int endIndex = startIndexOfLink + stringToSpan.length();
        if (startIndexOfLink > -1) {
            spannableString.setSpan(clickableSpan, startIndexOfLink, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString createClickableString(String message, String url, ClickableSpan clickableSpan) {
        // lastIndexOf picks the final match; in "see terms, terms" with url "terms", the span
        // covers indices 11 to 16.
        int startIndex = message.lastIndexOf(url);
        int endIndex = startIndex + url.length();

        SpannableString spannableString = new SpannableString(message);
        if (startIndex > -1) {
            spannableString.setSpan(
                    clickableSpan,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return spannableString;
    }
}
