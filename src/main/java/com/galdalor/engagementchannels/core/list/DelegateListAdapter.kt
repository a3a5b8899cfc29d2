package com.galdalor.engagementchannels.core.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A list adapter whose item kinds are described by [delegates] (the last delegate that takes an item
 * binds it). In action mode a click toggles the selection of an item; [onSelectionChange] gets the
 * selected items after each change.
 */
class DelegateListAdapter @JvmOverloads constructor(
    private val delegates: List<ListAdapterDelegate<*>>,
    private val onSelectionChange: (List<Any>) -> Unit = {},
) : ListAdapter<Any, ListAdapterHolder>(DelegateDiff(delegates)) {

    private val selectedItems = mutableListOf<Any>()
    private var actionMode = false

    /** The selected items, in the order they were selected. */
    val selected: List<Any> get() = selectedItems.toList()

    override fun getItemViewType(position: Int): Int = delegates.find(getItem(position)).layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListAdapterHolder =
        delegates.find(viewType).createVH(parent, viewType)

    override fun onBindViewHolder(holder: ListAdapterHolder, position: Int) {
        val item = getItem(position)
        val delegate = delegates.find(item)
        if (actionMode && item in selectedItems) {
            delegate.bindSelected(holder, item)
        } else {
            delegate.bindUnselected(holder, item)
        }
    }

    /** Selects the item or, when it is selected, unselects it. */
    fun toggleSelection(item: Any) {
        selectedItems.addOrRemove(item)
        notifyItemChanged(currentList.indexOf(item))
        onSelectionChange(selected)
    }

    fun clearSelection() {
        if (selectedItems.isEmpty()) return
        selectedItems.clear()
        notifyDataSetChanged()
        onSelectionChange(selected)
    }

    /** Leaving action mode clears the selection. */
    fun setActionMode(actionMode: Boolean) {
        if (this.actionMode == actionMode) return
        this.actionMode = actionMode
        if (!actionMode && selectedItems.isNotEmpty()) {
            selectedItems.clear()
            onSelectionChange(selected)
        }
        notifyDataSetChanged()
    }

    override fun submitList(list: List<Any>?) {
        submitList(list, null)
    }

    override fun submitList(list: List<Any>?, commitCallback: Runnable?) {
        // Items no longer listed cannot stay selected.
        list?.let { newList ->
            if (selectedItems.retainAll { selectedItem -> newList.any { it == selectedItem } }) onSelectionChange(selected)
        }
        super.submitList(list?.toList(), commitCallback)
    }

    private class DelegateDiff(private val delegates: List<ListAdapterDelegate<*>>) : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val delegate = delegates.find(newItem)
            return delegate.isForViewType(oldItem) && delegate.diffItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            delegates.find(newItem).diffContentsTheSame(oldItem, newItem)
    }
}
