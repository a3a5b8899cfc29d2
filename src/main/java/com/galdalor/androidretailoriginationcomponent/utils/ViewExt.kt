package com.galdalor.androidretailoriginationcomponent.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdalor.androidretailoriginationcomponent.adapters.cell.CellAdapter
import com.galdalor.androidretailoriginationcomponent.adapters.decorators.CellItemViewSpacingDecoration

/**
 * Set up RecycleView with a Layout manager and an item decorator that spaces out cells.
 *
 * @param cellAdapter Accept a CellAdapter, the Adapter to be set for this RecycleView.
 */
internal fun RecyclerView.setUpNameValueList(cellAdapter: CellAdapter) {
    adapter = cellAdapter
    // Defaults to a vertical list.
    layoutManager = LinearLayoutManager(context)
    // Decorations accumulate, so calling this twice on one list doubles the spacing.
    addItemDecoration(CellItemViewSpacingDecoration(context))
}
