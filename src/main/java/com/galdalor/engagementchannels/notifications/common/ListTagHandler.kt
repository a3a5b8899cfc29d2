/*
 * Turns custom list tags met during Html parsing into leading-margin spans. A stack holds the
 * currently open lists, and each list tag pushes or pops a Ul or an Ol. Opening a listitem drops a
 * zero-width mark at the end of the output. Closing it replaces the latest mark of that kind with
 * a TextLeadingMarginSpan that covers the item text, with the indentation set to the stack depth
 * minus one.
 */
package com.galdalor.engagementchannels.notifications.common

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import org.xml.sax.XMLReader
import java.util.Stack

/**
 * Handles the custom `ordered`, `unordered` and `listitem` tags, rendering each list item
 * with a bullet or a number in its leading margin, indented by its nesting level.
 */
internal class ListTagHandler : Html.TagHandler {

    companion object {
        private const val GAP_WIDTH = 50
        /**
         * Returns null when the text holds no span of type T.
         */
        private inline fun <reified T : Mark> getLast(spanned: Spanned): T? {
            val spans = spanned.getSpans(0, spanned.length, T::class.java)
            return spans.lastOrNull()
        }

        /**
         * Starts each item on its own line without adding blank lines, so nothing is appended to
         * empty text or to text that already ends in a newline.
         */
        private fun appendNewLine(editable: Editable) {
            if (editable.length == 0) {
                return
            }
            if (editable.last() == '\n') {
                return
            }
            editable.append("\n")
        }

        /**
         * The span runs from the mark to the current end of the text. An item with no text has
         * start equal to end, so it gets no span and no marker.
         */
        private fun setSpanFromMark(spannable: Spannable, mark: Mark, span: Any) {
            val start = spannable.getSpanStart(mark)
            spannable.removeSpan(mark)
            val end = spannable.length
            if (start != end) {
                spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        private fun start(spannable: Spannable, mark: Mark) {
            val len = spannable.length
            // A zero-length SPAN_MARK_MARK span stays in front of text appended later, so
            // getSpanStart still gives the position where the item began.
            spannable.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK)
        }
    }

    interface ListTag {
        fun openItem(text: Editable)
        fun closeItem(text: Editable, indentation: Int)
    }

    class Ul : ListTag {
        override fun openItem(text: Editable) {
            appendNewLine(text)
            start(text, BulletListItem())
        }

        override fun closeItem(text: Editable, indentation: Int) {
            appendNewLine(text)
            val bulletListItem: BulletListItem? = getLast(text)
            if (bulletListItem != null) {
                setSpanFromMark(
                    text, bulletListItem,
                    TextLeadingMarginSpan(GAP_WIDTH, indentation, "\u2022")
                )
            }
        }
    }

    class Ol : ListTag {
        /**
         * The counter belongs to one Ol instance, so every ordered list, nested ones included,
         * starts again at 1.
         */
        private var index = 1

        override fun openItem(text: Editable) {
            appendNewLine(text)
            start(text, NumberListItem(index))
            // The number is fixed when the item opens; three items are drawn as "1.", "2." and
            // "3.".
            index++
        }

        override fun closeItem(text: Editable, indentation: Int) {
            appendNewLine(text)
            val numberListItem: NumberListItem? = getLast(text)
            if (numberListItem != null) {
                setSpanFromMark(
                    text,
                    numberListItem,
                    TextLeadingMarginSpan(GAP_WIDTH, indentation, "${numberListItem.number}.")
                )
            }
        }
    }

    private val lists = Stack<ListTag>()
    /**
     * A top-level item gets indentation 0 and an item in a list nested once gets 1. A listitem
     * outside any list, or an unmatched closing list tag, makes peek or pop throw
     * EmptyStackException.
     */
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag) {

            "ordered" -> if (opening) lists.push(Ol()) else lists.pop()
            "unordered" -> if (opening) lists.push(Ul()) else lists.pop()
            "listitem" -> if (opening) lists.peek().openItem(output) else lists.peek()
                .closeItem(output, lists.size - 1)
        }
    }
}
