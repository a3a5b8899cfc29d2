/*
 * Diff callback for cell rows in a RecyclerView list.
 */
package com.galdalor.androidretailoriginationcomponent.adapters.cell

import androidx.recyclerview.widget.DiffUtil
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView

/** Cells are the same row when id and title match. */
class CellDiffUtil : DiffUtil.ItemCallback<CellItemView>() {
    /**
     * Both infoId and title must match, so a cell whose title changes counts as a removed item
     * plus an inserted one, not an update.
     */
    override fun areItemsTheSame(oldItem: CellItemView, newItem: CellItemView) =
        oldItem.infoId == newItem.infoId && oldItem.title == newItem.title
    override fun areContentsTheSame(oldItem: CellItemView, newItem: CellItemView) = oldItem == newItem
}
