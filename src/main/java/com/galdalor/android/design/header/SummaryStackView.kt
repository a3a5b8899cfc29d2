/*
 * Turns SummaryStackRow values into child views of this LinearLayout, one child per row in list
 * order. For each row, addSummaryStackRowView resolves the row's style attribute against the theme
 * and reads layout width, height and gravity from that style. It then picks a builder by the row's
 * concrete type, which creates the matching text, amount or icon view with the same style. Every
 * built view carries its row as its tag, which is how removeSummaryStackRow later finds it.
 * buildSummaryStack replaces all children, while addSummaryStackRow inserts one row at a given
 * index.
 */
package com.galdalor.android.design.header

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.galdalor.android.design.amount.AmountTextView
import com.galdalor.android.design.icon.IconView
import com.google.android.material.textview.MaterialTextView

/**
 * A summary stack that shows rows of [SummaryStackRow]s in order.
 */
class SummaryStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private fun buildAmountTextView(rowAmount: SummaryStackRowAmount): View {
        // The row style is passed as defStyleAttr, so the amount view takes its look from that
        // theme attribute.
        return AmountTextView(
            context,
            null,
            rowAmount.rowStyle
        ).apply {
            setAmount(rowAmount.amount)
            currencyCode = rowAmount.currency
            // The tag links the view back to its row so removeSummaryStackRow can find it; each
            // builder sets it the same way.
            tag = rowAmount
        }
    }

    private fun buildDeferredTextView(rowText: SummaryStackRowDeferredText): View {
        return MaterialTextView(context, null, rowText.rowStyle).apply {
            // The deferred text is resolved once, here, with this view's context; the row is not
            // resolved again later.
            text = rowText.text.resolve(context)
            tag = rowText
            // Copies the stack's alignment at build time, so changing the stack's alignment later
            // does not update rows already built.
            textAlignment = this@SummaryStackView.textAlignment
        }
    }

    private fun buildIconDeferredDrawable(rowIcon: SummaryStackRowDeferredIcon): View {
        return IconView(context, null, rowIcon.rowStyle).apply {
            icon = rowIcon.icon.resolve(context)
            tag = rowIcon
        }
    }

    private fun buildIconImage(rowIcon: SummaryStackRowIcon): View {
        return IconView(context, null, rowIcon.rowStyle).apply {
            icon = rowIcon.icon
            tag = rowIcon
        }
    }

    private fun buildTextView(rowText: SummaryStackRowText): View {
        return MaterialTextView(context, null, rowText.rowStyle).apply {
            text = rowText.text
            tag = rowText
            textAlignment = this@SummaryStackView.textAlignment
        }
    }

    @SuppressLint("ResourceType")
    private fun addSummaryStackRowView(summaryStackRow: SummaryStackRow, atIndex: Int = -1): View {
        val typedValue = TypedValue()
        // Maps the row's theme attribute to the style resource it points at in the current theme;
        // that style supplies the layout values read below.
        context.theme.resolveAttribute(summaryStackRow.rowStyle, typedValue, true)

        // obtainStyledAttributes expects the attribute array in ascending order, so it is sorted
        // and each value is then read by its position in the sorted array, not by declaration
        // order.
        val layoutParamsAttrs = intArrayOf(
            android.R.attr.layout_width,
            android.R.attr.layout_height,
            android.R.attr.layout_gravity
        ).sortedArray()
        val styledAttrs = context.obtainStyledAttributes(typedValue.resourceId, layoutParamsAttrs)
        val width = styledAttrs.getLayoutHeightWidth(layoutParamsAttrs.indexOf(android.R.attr.layout_width))
        val height = styledAttrs.getLayoutHeightWidth(layoutParamsAttrs.indexOf(android.R.attr.layout_height))
        val gravity = styledAttrs.getInteger(layoutParamsAttrs.indexOf(android.R.attr.layout_gravity), Gravity.NO_GRAVITY)
        val layoutParams = LayoutParams(width, height).apply {
            this.gravity = gravity
        }
        // Recycled only after all three values are read, since the TypedArray must not be used
        // once recycled.
        styledAttrs.recycle()

        // A SummaryStackRow subclass not listed in these five branches fails here at runtime.
        val view = when (summaryStackRow) {
            is SummaryStackRowIcon -> buildIconImage(summaryStackRow)
            is SummaryStackRowDeferredIcon -> buildIconDeferredDrawable(summaryStackRow)
            is SummaryStackRowAmount -> buildAmountTextView(summaryStackRow)
            is SummaryStackRowText -> buildTextView(summaryStackRow)
            is SummaryStackRowDeferredText -> buildDeferredTextView(summaryStackRow)
            else -> throw Exception("SummaryStackRow not supported")
        }
        // An index of -1 appends at the end; other values insert before the child at that
        // position.
        addView(view, atIndex, layoutParams)
        return view
    }

    // Layout sizes are either a dimension or an enum value such as match_parent / wrap_content.
    private fun TypedArray.getLayoutHeightWidth(index: Int): Int {
        return try {
            // A missing attribute yields 0; an enum such as wrap_content makes getDimension throw
            // and falls through to getInt, giving -2, the LayoutParams.WRAP_CONTENT value.
            getDimension(index, 0f).toInt()
        } catch (e: UnsupportedOperationException) {
            getInt(index, 0)
        }
    }

    private fun renderHeaderRows(summaryStackRows: List<SummaryStackRow>) {
        summaryStackRows.forEach { summaryStackRow ->
            addSummaryStackRowView(summaryStackRow)
        }
    }

    /**
     * Adds a [summaryStackRow] to the index [atIndex] position.
     *
     * The default index position is -1 which adds the row to the end of the Stack.
     */
    fun addSummaryStackRow(summaryStackRow: SummaryStackRow, atIndex: Int = -1): View {
        return addSummaryStackRowView(summaryStackRow, atIndex).also {
            invalidate()
        }
    }

    /** Builds the Summary Stack view hierarchy showing each row ([summaryStackRows]) in order. */
    fun buildSummaryStack(summaryStackRows: List<SummaryStackRow>) {
        // Clearing first makes repeated calls replace the rows instead of adding to them.
        removeAllViews()
        renderHeaderRows(summaryStackRows)
        invalidate()
    }

    /** Removes a summary stack row from the Summary Stack. */
    fun removeSummaryStackRow(summaryStackRow: SummaryStackRow) {
        // Matches a view whose tag equals the given row; if none matches, nothing is removed.
        val viewToRemove = findViewWithTag<View>(summaryStackRow)
        viewToRemove?.apply {
            removeView(this)
            this@SummaryStackView.invalidate()
        }
    }
}
