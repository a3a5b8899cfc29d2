/*
 * Diffs documents by file name and redraws a row when any field or the shown title changes.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.pdf

import androidx.recyclerview.widget.DiffUtil
import com.galdalor.androidsavingsaccount.presentation.model.Document

/** Documents are the same row when their file names match. */
class DocumentationDiffUtil : DiffUtil.ItemCallback<Document>() {
    override fun areItemsTheSame(oldItem: Document, newItem: Document) = oldItem.name == newItem.name
    /**
     * documentTitle is declared in the body, so data class equality ignores it.
     */
    override fun areContentsTheSame(oldItem: Document, newItem: Document) =
        oldItem == newItem && oldItem.documentTitle == newItem.documentTitle
}
