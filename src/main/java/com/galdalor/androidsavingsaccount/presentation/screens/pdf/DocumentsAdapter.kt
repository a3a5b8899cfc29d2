/*
 * Shows documents as cards with a title and a check icon, using DocumentationDiffUtil to work out
 * list changes. A tap on a card hands that card's Document to whatever click listener is set at
 * the time of the tap.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.pdf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.galdalor.androidsavingsaccount.databinding.DocumentCardItemBinding
import com.galdalor.androidsavingsaccount.presentation.model.Document

class DocumentsAdapter :
    ListAdapter<Document, DocumentsAdapter.DocumentationItemViewHolder>(DocumentationDiffUtil()) {

    /**
     * While this is null, taps do nothing; it can be set directly or through
     * setDocumentClickListener.
     */
    var onItemClickListener: ((Document) -> Unit)? = null

    inner class DocumentationItemViewHolder(val binding: DocumentCardItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentationItemViewHolder {
        val binding = DocumentCardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return DocumentationItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DocumentationItemViewHolder, position: Int) {
        val currentItem = getItem(position)
        with(holder.binding) {
            title.text = currentItem.documentTitle
            // GONE rather than INVISIBLE, so unchecked cards don't reserve the icon's space.
            checkIcon.visibility = if (currentItem.isChecked) View.VISIBLE else View.GONE
            // The listener is read when the tap happens, so one set after binding still applies.
            // The item is the one captured at this bind, and a rebind replaces it.
            root.setOnClickListener(){
                onItemClickListener?.invoke(currentItem)
            }
        }
    }
    /**
     * Passing null turns off click handling for every card.
     */
    fun setDocumentClickListener(listener: ((Document) -> Unit)?) {
        onItemClickListener = listener
    }
}
