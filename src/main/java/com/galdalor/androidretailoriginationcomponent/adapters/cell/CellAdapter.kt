/*
 * Shows a list of CellItemView entries in a RecyclerView. Submitted lists are diffed by the
 * ListAdapter with CellDiffUtil. onCreateViewHolder inflates one cell layout per holder, and
 * onBindViewHolder hands the item at each position to its holder. The holder pushes the item's
 * fields, plus the adapter's single click listener, into the row view.
 */
package com.galdalor.androidretailoriginationcomponent.adapters.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdalor.androidretailoriginationcomponent.databinding.LayoutItemCellBinding
import com.galdalor.androidretailoriginationcomponent.entities.CellItemListener
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView

/**
 * An adapter for [CellItemView].
 *
 * @param clickListener item view click listener.
 */
class CellAdapter(private val clickListener: CellItemListener? = null) :
    ListAdapter<CellItemView, CellAdapter.ViewHolder>(CellDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToParent leaves it to the RecyclerView to add the root when it
        // lays out the holder.
        val binding = LayoutItemCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Declared inner so that bind can read the adapter's clickListener.
     */
    inner class ViewHolder(
        private val binding: LayoutItemCellBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(itemView: CellItemView) {
            // clickListener may be null. infoId is -1 when the item was built without it, and it
            // may also be null.
            binding.nameValueRow.setData(
                itemView.title,
                itemView.value,
                itemView.infoText,
                clickListener,
                itemView.infoId
            )
        }
    }
}
