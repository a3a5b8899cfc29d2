/*
 * Renders a mixed list of DocumentationViewItem entries, made of header rows and document rows.
 * Each position's view type is read from the item's own viewType. onCreateViewHolder uses that
 * type to pick the matching layout and holder, and onBindViewHolder casts the holder and the item
 * back to the same pair. Document rows send clicks to documentClickListener, which they reach
 * through the adapter reference each holder keeps.
 */
package com.galdalor.androidretailoriginationcomponent.adapters.documents

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdalor.androidretailoriginationcomponent.databinding.LayoutItemDocumentationBinding
import com.galdalor.androidretailoriginationcomponent.databinding.LayoutItemDocumentationHeaderBinding
import com.galdalor.androidretailoriginationcomponent.entities.DocumentationViewItem

/**
 * Documentation item class is adapter for list view and it inherits from [ListAdapter].
 * View type 0 is a title header, view type 1 is a document row.
 *
 * @property documentClickListener click listener view.
 */

class DocumentationAdapter(val documentClickListener: DocumentClickListener) :
    ListAdapter<DocumentationViewItem, RecyclerView.ViewHolder>(DocumentationDiffUtil()) {

    /**
     * An item's viewType must be 0 or 1 and must match its subclass (0 for Title, 1 for Document).
     * Otherwise onCreateViewHolder throws, or the casts in onBindViewHolder fail with
     * ClassCastException.
     */
    override fun getItemViewType(position: Int): Int =
        (getItem(position) as DocumentationViewItem).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as DocumentationViewItem
        // There is no branch for other types here, because onCreateViewHolder has already thrown
        // for them.
        when (getItemViewType(position)) {
            0 ->
                (holder as HeaderViewHolder).bind(item as DocumentationViewItem.Title)
            1 ->
                (holder as DocumentationItemViewHolder).bind(item as DocumentationViewItem.Document)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // For example, an item with viewType 1 gets a LayoutItemDocumentationBinding inside a
        // DocumentationItemViewHolder. Any value other than 0 or 1 ends in IllegalStateException.
        return when (viewType) {
            0 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = LayoutItemDocumentationHeaderBinding.inflate(
                    layoutInflater,
                    parent, false
                )
                HeaderViewHolder(this, binding)
            }
            1 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = LayoutItemDocumentationBinding.inflate(layoutInflater, parent, false)
                DocumentationItemViewHolder(this, binding)
            }
            else -> throw IllegalStateException("view holder not created")
        }
    }

    class HeaderViewHolder(
        private val adapter: DocumentationAdapter,
        val binding: LayoutItemDocumentationHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DocumentationViewItem.Title) {
            binding.documentationHeader.text = item.title
        }
    }

    class DocumentationItemViewHolder(
        private val adapter: DocumentationAdapter,
        val binding: LayoutItemDocumentationBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DocumentationViewItem.Document) {
            binding.reviewRow.setData(item.title, item.isChecked)
            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows and not one it showed earlier.
            binding.reviewRow.setOnClickListener { adapter.documentClickListener.onDocumentClicked(item) }
        }
    }
}
