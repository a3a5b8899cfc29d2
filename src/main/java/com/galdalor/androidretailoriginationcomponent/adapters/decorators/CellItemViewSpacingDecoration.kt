/*
 * Adds a fixed bottom gap between list cells, read once from the default padding dimension when
 * the decoration is created.
 */
package com.galdalor.androidretailoriginationcomponent.adapters.decorators

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galdalor.androidretailoriginationcomponent.R

/**
 * Spaces the cells of a list: a default padding below every cell but the last.
 */
class CellItemViewSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(R.dimen.padding_default)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter the count is 0, so every view gets no offset.
        val count = parent.adapter?.itemCount ?: 0
        // NO_POSITION covers views without an adapter position; in a list of 3 cells, positions 0
        // and 1 get the spacing and position 2 gets 0.
        outRect.bottom = if (position != RecyclerView.NO_POSITION && position < count - 1) spacing else 0
    }
}
