/*
 * Turns custom ordered, unordered and listitem tags met during Html parsing into indented list
 * items. A stack holds one ListTag per open list. Each item places a zero-width mark where it
 * starts, and on close that mark is swapped for a TextLeadingMarginSpan carrying a bullet or
 * number and the nesting depth.
 */
package com.galdalor.engagementchannels.messages.common

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import org.xml.sax.XMLReader
import java.util.Stack

internal class ListTagHandler : Html.TagHandler {

    interface ListTag {

        fun openItem(text: Editable)

        fun closeItem(text: Editable, depth: Int)
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Other tags are ignored. A listitem must sit inside a list, or peek on the empty stack
        // throws EmptyStackException. Depth is 0 for a top-level list and 1 inside one nested
        // list.
        when (tag) {
            "ordered" -> if (opening) lists.push(Ol()) else lists.pop()
            "unordered" -> if (opening) lists.push(Ul()) else lists.pop()
            "listitem" -> if (opening) {
                lists.peek().openItem(output)
            } else lists.peek().closeItem(output, lists.size - 1)
        }
    }

    private val lists = Stack<ListTag>()

    internal class Ul : ListTag {

        override fun openItem(text: Editable) {
            appendNewLine(text)
            start(text, BulletListItem())
        }

        override fun closeItem(text: Editable, depth: Int) {
            appendNewLine(text)
            val li = text.getLast<BulletListItem>()
            li?.also {
                setSpanFromMark(text, li, TextLeadingMarginSpan(GAP_WIDTH, depth, "•"))
            }
        }
    }

    internal class Ol : ListTag {

        /**
         * Numbering belongs to each list instance, so a nested ordered list starts again at 1.
         */
        private var index = 1

        override fun openItem(text: Editable) {
            appendNewLine(text)
            start(text, NumberListItem(index))
            index++
        }

        override fun closeItem(text: Editable, depth: Int) {
            appendNewLine(text)
            val li = text.getLast<NumberListItem>()
            li?.also {
                setSpanFromMark(text, li, TextLeadingMarginSpan(GAP_WIDTH, depth, "${li.number}."))
            }
        }
    }

    private companion object {

        private const val GAP_WIDTH = 50

        private fun appendNewLine(text: Editable) {
            // Empty text gets no leading newline, so the first item starts at offset 0.
            if (text.isNotEmpty() && text.last() != '\n') {
                text.append("\n")
            }
        }

        private inline fun <reified T : Mark> Spanned.getLast(): T? {
            val spans = getSpans<T>(0, length, T::class.java)
            return spans.lastOrNull()
        }

        private fun setSpanFromMark(text: Spannable, mark: Mark, span: Any) {
            val position = text.getSpanStart(mark)
            text.removeSpan(mark)
            val len = text.length
            // An item with no text leaves position equal to len, so the mark is removed and no
            // span is added.
            if (position != len) {
                text.setSpan(span, position, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        private fun start(text: Spannable, mark: Mark) {
            val len = text.length
            // SPAN_MARK_MARK keeps the zero-width mark at its offset while the item's text is
            // appended after it.
            text.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK)
        }
    }
}
