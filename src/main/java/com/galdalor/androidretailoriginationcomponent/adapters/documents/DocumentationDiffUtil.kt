/*
 * Diff callback for a list that mixes document rows and title rows.
 */
package com.galdalor.androidretailoriginationcomponent.adapters.documents

import androidx.recyclerview.widget.DiffUtil
import com.galdalor.androidretailoriginationcomponent.entities.DocumentationViewItem

/** Documents are the same row when their ids match, titles when their texts match. */
class DocumentationDiffUtil : DiffUtil.ItemCallback<DocumentationViewItem>() {
    /**
     * A Document and a Title never match each other, so a row changing kind is treated as a
     * removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: DocumentationViewItem, newItem: DocumentationViewItem) = when {
        oldItem is DocumentationViewItem.Document && newItem is DocumentationViewItem.Document -> oldItem.id == newItem.id
        oldItem is DocumentationViewItem.Title && newItem is DocumentationViewItem.Title -> oldItem.title == newItem.title
        else -> false
    }
    /**
     * Reached only for items judged the same; equals decides whether the row is rebound.
     */
    override fun areContentsTheSame(oldItem: DocumentationViewItem, newItem: DocumentationViewItem) = oldItem == newItem
}
