/*
 * Draws a list marker in the leading margin of the first line of its span and indents every line
 * it covers by marginWidth.
 */
package com.galdalor.engagementchannels.messages.common

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

internal class TextLeadingMarginSpan(
    private val marginWidth: Int,
    private val indentation: Int,
    private val string: String
) : LeadingMarginSpan {

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        if ((text as Spanned).getSpanStart(this) == start) {
            // The marker's x is marginWidth times indentation, not the x passed in. With a margin
            // of 50, depth 0 draws at 0 and depth 1 draws at 50.
            c.drawText(string, (marginWidth * indentation).toFloat(), baseline.toFloat(), p)
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return marginWidth
    }
}
