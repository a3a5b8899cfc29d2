/*
 * Shows Document items as cards with a title and a check icon that appears only for checked
 * documents. A tapped card's Document is passed to an optional click listener. ListAdapter applies
 * DocumentationDiffUtil to each submitted list.
 */
package com.seldenex.androidtermdeposit.presentation.screens.pdf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.seldenex.androidtermdeposit.databinding.OtdDocumentCardItemBinding
import com.seldenex.androidtermdeposit.presentation.model.Document
import com.galdalor.androidsavingsaccount.presentation.screens.pdf.DocumentationDiffUtil

class DocumentsAdapter : ListAdapter<Document, DocumentsAdapter.DocumentationItemViewHolder>(DocumentationDiffUtil()) {
    var onItemClickListener: ((Document) -> Unit)? = null

    inner class DocumentationItemViewHolder( val binding: OtdDocumentCardItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentsAdapter.DocumentationItemViewHolder {
        val binding = OtdDocumentCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentationItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DocumentationItemViewHolder, position: Int) {
        val document = getItem(position)

        with(holder.binding) {
            otdTitle.text = document.documentTitle
            // GONE, unlike INVISIBLE, removes the icon from layout entirely when the document is
            // not checked.
            otdCheckIcon.visibility = if (document.isChecked) View.VISIBLE else View.GONE
            // The click handler is set again on every bind, so a recycled view reports the
            // document now bound to it. The listener is read at click time, so one set after
            // binding still applies.
            root.setOnClickListener {
                onItemClickListener?.invoke(document)
            }
        }
    }

    /**
     * This has the same effect as assigning onItemClickListener directly; passing null stops click
     * delivery.
     */
    fun setDocumentClickListener(listener: ((Document) -> Unit)?) {
        onItemClickListener = listener
    }
}
