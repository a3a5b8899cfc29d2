/*
 * Reserves a fixed leading margin on each line a list item covers, and draws the item's marker
 * only on the line where the span starts.
 */
package com.galdalor.engagementchannels.notifications.common

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * Used for lists. Draws [string] in the leading margin of the span's first line,
 * offset horizontally by [marginWidth] times [indentation].
 */
internal class TextLeadingMarginSpan(
    private val marginWidth: Int,
    private val indentation: Int,
    private val string: String
) :
    LeadingMarginSpan {
    /**
     * The width is the same for first and wrapped lines and does not depend on indentation, so
     * nesting moves only the marker, not the text.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return marginWidth
    }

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
        val spanned = text as Spanned
        // This method runs once per line. Comparing the span start with the line start limits the
        // drawing to the first line; with marginWidth 50 and indentation 2, the marker is drawn at
        // x 100.
        if (spanned.getSpanStart(this) == start) {
            c.drawText(string, (marginWidth * indentation).toFloat(), baseline.toFloat(), p)
        }
    }
}
